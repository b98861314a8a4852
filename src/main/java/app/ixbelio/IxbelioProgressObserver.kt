/*
 * Turns prover progress callbacks into a fresh IxbelioLoading state on the view model. A callback
 * changes nothing unless the current state is loading for this observer's request ID, so reports
 * aimed at another request are ignored. The task picks the message. Configuring and proving give
 * numeric progress unless showsInProgressCopy is set. Every other task gives indeterminate
 * progress whose isInProgress is false.
 */
package app.ixbelio

import com.garnetec.vouch.sdk.prove.service.ProveServiceViewModel
import uniffi.prover_common_v2_1.ProgressObserver
import uniffi.prover_common_v2_1.ProgressTask
import java.util.UUID

internal class IxbelioProgressObserver(
  private val service: ProveServiceViewModel,
  private val requestId: UUID,
  private val showsInProgressCopy: Boolean,
) : ProgressObserver {
  override fun onProgress(progressValue: ULong, task: ProgressTask) {
    // Any state that is not loading, such as complete or failure, ends the callback unchanged.
    val loadingState: IxbelioLoading =
      service.state.value as? IxbelioLoading ?: return
    if (loadingState.requestId != requestId) {
      return
    }

    // The when has no else branch and must cover all of ProgressTask, so each new task value needs
    // its own branch.
    val progress =
      when (task) {
        ProgressTask.CONFIGURING -> {
          service.stringsProvider.configuringIxbelioProgressDescription.let {
            if (showsInProgressCopy) {
              IndeterminateProgress(it, true)
            } else {
              // progressValue is used unscaled, so a report of 42 becomes progress 42.
              DeterminateProgress(it, progressValue.toInt())
            }
          }
        }
        ProgressTask.PROVING -> {
          service.stringsProvider.provingIxbelioProgressDescription.let {
            if (showsInProgressCopy) {
              IndeterminateProgress(it, true)
            } else {
              DeterminateProgress(it, progressValue.toInt())
            }
          }
        }

        ProgressTask.UPLOADING -> {
          IndeterminateProgress(
            service.stringsProvider.uploadingIxbelioProgressDescription,
            false,
          )
        }

        ProgressTask.SAVING -> {
          IndeterminateProgress(
            service.stringsProvider.savingIxbelioProgressDescription,
            false,
          )
        }
        ProgressTask.ATTACHMENT_UPLOADING -> {
          IndeterminateProgress(
            service.stringsProvider.attachmentUploadingIxbelioProgressDescription,
            false,
          )
        }
        ProgressTask.ATTACHMENT_UPLOADING_UNKNOWN_SIZE -> {
          IndeterminateProgress(
            service.stringsProvider.attachmentUploadingIxbelioProgressDescription,
            false,
          )
        }
        ProgressTask.TWEAK_WAITING -> {
          IndeterminateProgress(
            service.stringsProvider.tweakWaitingIxbelioProgressDescription,
            false,
          )
        }
      }
    // Reuses the checked state's request ID and replaces only the progress.
    service.state.value = IxbelioLoading(loadingState.requestId, progress)
  }
}
