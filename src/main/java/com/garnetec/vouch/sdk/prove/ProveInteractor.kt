/*
 * Runs one proof configuration through three stages in order: proving the matched requests,
 * reuploading queued attachments, then optionally uploading the web proof. A failing stage uploads
 * logs, sends an error event and returns a ConfigurationFailure at once, so later stages never
 * run. An IxbelioProgress built per call carries the matches, the completed proofs and the upload
 * queue between stages. Only when every stage passes is the finished event sent and the result
 * stored.
 */
package com.garnetec.vouch.sdk.prove

import app.ixbelio.IxbelioProgress
import app.prove.ConfigurationFailure
import app.prove.ConfigurationResult
import app.prove.ConfigurationSuccess
import app.prove.ProofFailure
import app.prove.ProofsSuccess
import app.prove.RecoverableFailure
import app.prove.TitledFailure
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.IxbelioResult
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.prove.repositories.IxbelioResultRepository
import com.garnetec.vouch.sdk.telemetry.TelemetryInteractor
import com.garnetec.vouch.sdk.telemetry.UploadLogsInteractor
import uniffi.prover_common_v2_1.ProgressObserver

/**
 * Proves the matched requests and:
 * - reuploads request attachments
 * - uploads the web proof when the configuration asks for it
 * - persists the ixbelio result
 * - reports ixbelio and upload telemetry, uploading logs on failure
 */
internal class ProveInteractor(
    private val requestProver: RequestProver,
    private val attachmentReuploader: AttachmentReuploader,
    private val proveApiInteractor: ProveApiInteractor,
    private val telemetryInteractor: TelemetryInteractor,
    private val uploadLogsInteractor: UploadLogsInteractor,
    private val ixbelioResultRepository: IxbelioResultRepository,
) {
    suspend fun prove(
        configuration: ProofRequestConfiguration,
        requestMatches: List<RequestMatch>,
        proverLogger: ProgressObserver
    ): ConfigurationResult {
        // A fresh progress per call means no proofs or queued uploads carry over between prove
        // calls.
        val progress = IxbelioProgress(requestMatches)

        requestProver.proveRequest(configuration, progress.requestMatches, proverLogger).let {
            when (it) {
                is ProofsSuccess -> {
                    // Later stages read these proofs back through completedProofsView.
                    progress.completedProofs.addAll(it.proofs)
                }
                is ProofFailure -> {
                    uploadLogsInteractor.uploadLogs(configuration.requestId.toString(), false)
                    telemetryInteractor.sendIxbelioErrorEvent(configuration)
                    return ConfigurationFailure(it.title, it.message, it.isRecoverable)
                }
            }
        }

        // Null means the queue was empty or every queued match was reuploaded.
        val uploadFailure = uploadAttachments(configuration, progress, proverLogger)

        if (uploadFailure != null) {
            uploadLogsInteractor.uploadLogs(configuration.requestId.toString(), false)
            telemetryInteractor.sendIxbelioErrorEvent(configuration)
            return uploadFailure
        }

        // When uploadWebProof is false, this stage is skipped and success follows straight from
        // the attachment stage.
        if (configuration.uploadWebProof) {
            val ixbelioOutcome = proveApiInteractor.uploadWebProof(configuration, progress.completedProofsView)

            // Only a TitledFailure aborts; any other outcome lets the flow go on to success.
            if (ixbelioOutcome is TitledFailure) {
                uploadLogsInteractor.uploadLogs(configuration.requestId.toString(), false)
                telemetryInteractor.sendIxbelioErrorEvent(configuration)
                return ConfigurationFailure(
                    ixbelioOutcome.title,
                    ixbelioOutcome.message,
                    ixbelioOutcome.isRecoverable,
                )
            }
        }

        // The finished event is sent before the result is stored.
        telemetryInteractor.sendIxbelioFinishedEvent(configuration)
        ixbelioResultRepository.storeIxbelioResult(
            configuration.requestId,
            IxbelioResult(
                webProofs = progress.completedProofsView,
                requestMatches = progress.requestMatches,
            ),
        )
        return ConfigurationSuccess(configuration)
    }

    private suspend fun uploadAttachments(
        configuration: ProofRequestConfiguration,
        progress: IxbelioProgress,
        proverLogger: ProgressObserver,
    ): ConfigurationFailure? {
        // With nothing queued, no upload started or finished event is sent at all.
        if (progress.requestMatchesToUpload.isEmpty()) {
            return null
        }

        telemetryInteractor.sendUploadStartedEvent(configuration)

        while (progress.requestMatchesToUpload.isNotEmpty()) {
            // The queue drains front to back, so a match returned with addFirst is the first one
            // taken on the next pass.
            val requestMatch = progress.requestMatchesToUpload.removeFirst()
            // A match whose request is not an HttpRequest throws ClassCastException, and a null
            // attachmentReupload throws IllegalArgumentException; both escape prove rather than
            // becoming a ConfigurationFailure.
            val request = requestMatch.request as Request.HttpRequest
            val attachmentReupload = requireNotNull(requestMatch.ixbelio.tweaks.attachmentReupload)

            when (val result =
                attachmentReuploader.reupload(configuration.requestId, request, attachmentReupload, proverLogger)) {
                is RecoverableFailure -> {
                    // Put the match back so a later retry can pick it up again
                    progress.requestMatchesToUpload.addFirst(requestMatch)
                    // Only RecoverableFailure stops the loop; any other result counts as done, and
                    // the match stays off the queue.
                    telemetryInteractor.sendUploadErrorEvent(configuration)
                    return ConfigurationFailure(result.title, result.message, result.isRecoverable)
                }
                else -> {}
            }
        }

        // Reached only when every queued match was reuploaded without a RecoverableFailure.
        telemetryInteractor.sendUploadFinishedEvent(configuration)
        return null
    }
}
