/*
 * Takes a proof request through proving the matched requests, re-uploading attachments and
 * uploading the web proof, then stores the result and publishes completion. Each stage overwrites
 * `state` with loading, failure or complete values for observers. The shared IxbelioProgress is
 * changed as stages finish (completedProofs, requestMatchesToUpload, uploadStarted), so a retry
 * with the same object resumes where the last attempt stopped. Failure branches upload logs, set a
 * failure state whose retry calls processIxbelioRequests again with the same config and data, and
 * send an error telemetry event.
 */
package com.garnetec.vouch.sdk.prove.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnetec.vouch.sdk.prove.AttachmentReuploader
import com.garnetec.vouch.sdk.prove.ProveApiInteractor
import com.garnetec.vouch.sdk.prove.RequestProver
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.IxbelioMode
import com.garnetec.vouch.sdk.prove.model.IxbelioResult
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.prove.repositories.IxbelioResultRepository
import com.garnetec.vouch.sdk.telemetry.TelemetryInteractor
import com.garnetec.vouch.sdk.telemetry.UploadLogsInteractor
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ixbelio.IndeterminateProgress
import app.ixbelio.IxbelioComplete
import app.ixbelio.IxbelioFailure
import app.ixbelio.IxbelioLoading
import app.ixbelio.IxbelioProgress
import app.ixbelio.IxbelioProgressObserver
import app.ixbelio.IxbelioState
import app.ixbelio.NullUuidSource
import app.prove.AttachmentReuploadResult
import app.prove.IxbelioOutcome
import app.prove.ProofFailure
import app.prove.ProofPending
import app.prove.ProofsSuccess
import app.prove.ProveOutcome
import app.prove.RecoverableFailure
import app.prove.TitledFailure

internal class ProveServiceViewModel(
    private val requestProver: RequestProver,
    private val attachmentReuploader: AttachmentReuploader,
    private val proveApiInteractor: ProveApiInteractor,
    private val telemetryInteractor: TelemetryInteractor,
    private val uploadLogsInteractor: UploadLogsInteractor,
    private val ixbelioResultRepository: IxbelioResultRepository,
    val stringsProvider: ResourceStringsProvider
) : ViewModel() {

    /**
     * Starts as NullUuidSource until a run sets loading, failure or complete.
     */
    val state = MutableStateFlow<IxbelioState>(NullUuidSource)
    /**
     * Holds the one running pipeline, so a new call can cancel the old one.
     */
    private var job: Job? = null

    fun processIxbelioRequests(
        config: ProofRequestConfiguration,
        data: IxbelioProgress
    ) {
        // Cancelling first stops two pipelines from changing the same IxbelioProgress at once, for
        // example when retry is tapped while a run is still active.
        job?.cancel()
        job = viewModelScope.launch {
            processIxbelioRequest(config, data)
        }
    }

    private suspend fun processIxbelioRequest(
        config: ProofRequestConfiguration,
        data: IxbelioProgress
    ) {
        // Proofs left from an earlier attempt mean ixbelio already succeeded, so a retry
        // skips straight to the upload steps.
        if (data.completedProofs.isEmpty()) {
            val outcome = notarizeRequests(config, data)
            if (outcome is ProofFailure) {
                return
            }
        }

        // Launched on its own so the event does not delay the uploads; as a child of
        // viewModelScope and not of job, cancelling job does not cancel it.
        viewModelScope.launch {
            telemetryInteractor.sendIxbelioFinishedEvent(config)
        }

        if (!uploadAttachments(data, config)) {
            return
        }

        // uploadStarted is set only on ProofPending, so a retry after the server accepted the
        // proof does not upload it again; any other outcome ends the run here.
        if (!data.uploadStarted && config.uploadWebProof) {
            when (uploadWebProof(config, data)) {
                is ProofPending -> {
                    data.uploadStarted = true
                }

                else -> return
            }
        }

        val ixbelioResult = IxbelioResult(
            webProofs = data.completedProofsView,
            requestMatches = data.requestMatches
        )

        ixbelioResultRepository.storeIxbelioResult(
            requestId = config.requestId,
            ixbelioResult = ixbelioResult
        )

        // Reached only after proofs exist, attachments are drained and the web proof step passed
        // or was skipped.
        state.value = IxbelioComplete(requestId = config.requestId)
    }

    private suspend fun notarizeRequests(
        config: ProofRequestConfiguration,
        data: IxbelioProgress
    ): ProveOutcome {
        val requestId = config.requestId
        // The description is empty while proving; the observer below carries later progress.
        state.value = IxbelioLoading(
            requestId = requestId,
            progress = IndeterminateProgress("", false)
        )
        // The observer is given this view model and request id; showsInProgressCopy is true when
        // at least one match uses Proxy mode.
        val observer = IxbelioProgressObserver(
            service = this,
            requestId = requestId,
            showsInProgressCopy = data.requestMatches.any { it.ixbelio.mode == IxbelioMode.Proxy }
        )

        return when (val outcome = requestProver.proveRequest(config, data.requestMatches, observer)) {
            is ProofFailure -> {
                onProveFailure(outcome, config, data)
                outcome
            }

            is ProofsSuccess -> {
                // Saved proofs make a retry skip proving, through the isEmpty check in
                // processIxbelioRequest.
                data.completedProofs.addAll(outcome.proofs)
                outcome
            }
        }
    }

    private suspend fun onProveFailure(
        failure: ProofFailure,
        config: ProofRequestConfiguration,
        data: IxbelioProgress,
    ) {
        // Logs are uploaded, and this call suspends, before the failure state is shown.
        uploadLogsInteractor.uploadLogs(config.requestId.toString(), performFullLogUpload = false)

        // canRetry follows isRecoverable; the retry reuses data, so proofs and queue progress so
        // far are kept.
        state.value = IxbelioFailure(
            requestId = config.requestId,
            title = failure.title,
            message = failure.message,
            canRetry = failure.isRecoverable,
            retry = { processIxbelioRequests(config, data) }
        )

        viewModelScope.launch {
            telemetryInteractor.sendIxbelioErrorEvent(config)
        }
    }

    private suspend fun uploadWebProof(
        config: ProofRequestConfiguration,
        data: IxbelioProgress
    ): IxbelioOutcome {
        state.value = IxbelioLoading(
            requestId = config.requestId,
            progress = IndeterminateProgress(
                stringsProvider.uploadingIxbelioProgressDescription,
                false
            )
        )

        // Sends the proofs gathered by notarizeRequests, or kept from an earlier attempt.
        val outcome = proveApiInteractor.uploadWebProof(config, data.completedProofsView)

        if (outcome is TitledFailure) {
            uploadLogsInteractor.uploadLogs(config.requestId.toString(), performFullLogUpload = false)

            state.value = IxbelioFailure(
                requestId = config.requestId,
                title = outcome.title,
                message = outcome.message,
                canRetry = outcome.isRecoverable,
                retry = { processIxbelioRequests(config, data) }
            )

            viewModelScope.launch {
                telemetryInteractor.sendIxbelioErrorEvent(config)
            }
        }

        // Non-TitledFailure outcomes are returned unchanged with no state set here; the caller
        // goes on only for ProofPending.
        return outcome
    }

    private suspend fun uploadAttachments(
        data: IxbelioProgress,
        config: ProofRequestConfiguration
    ): Boolean {
        // An empty queue counts as success and sends no upload events.
        if (data.requestMatchesToUpload.isEmpty()) {
            return true
        }

        telemetryInteractor.sendUploadStartedEvent(proofRequestConfiguration = config)

        var tempConfig: ProofRequestConfiguration = config

        var requestMatch: RequestMatch? = null
        var result: AttachmentReuploadResult? = null
        var failed = false

        // Drains the upload queue one match at a time; a failed match is put back
        // at the front so a retry resumes from it.
        while (true) {
            // failed is set after every reupload, so this branch checks the last result. Example:
            // queue [A, B]; A succeeds, so the loop moves on and takes B; B returns
            // RecoverableFailure, so B is put back, the queue is [B], and a retry starts with B.
            if (failed) {
                if (result is RecoverableFailure) {
                    telemetryInteractor.sendUploadErrorEvent(proofRequestConfiguration = tempConfig)
                    // Not null here, because failed is only true after requestMatch was assigned.
                    data.requestMatchesToUpload.addFirst(requestMatch!!)
                    return false
                }
                tempConfig = config
                failed = false
                continue
            }

            if (data.requestMatchesToUpload.isEmpty()) {
                telemetryInteractor.sendUploadFinishedEvent(proofRequestConfiguration = tempConfig)
                return true
            }

            // Removed before the upload, so it must be put back on failure or it would be lost
            // from the queue.
            requestMatch = data.requestMatchesToUpload.removeFirst()

            result = reuploadAttachment(config, data, requestMatch)
            failed = true
        }
    }

    private suspend fun reuploadAttachment(
        config: ProofRequestConfiguration,
        data: IxbelioProgress,
        requestMatch: RequestMatch
    ): AttachmentReuploadResult {
        // The cast throws if the matched request is not an HttpRequest, and requireNotNull throws
        // when no attachment reupload URL is set; neither is caught here.
        val originalRequest = requestMatch.request as Request.HttpRequest
        val attachmentUrl = requireNotNull(requestMatch.ixbelio.tweaks.attachmentReupload)

        // This observer has showsInProgressCopy false, unlike the one used while proving.
        val outcome = attachmentReuploader.reupload(
            requestId = config.requestId,
            originalRequest = originalRequest,
            attachmentUrl = attachmentUrl,
            observer = IxbelioProgressObserver(
                service = this,
                requestId = config.requestId,
                showsInProgressCopy = false
            )
        )

        // Only RecoverableFailure is reported here, which is the same result that makes
        // uploadAttachments stop.
        if (outcome is RecoverableFailure) {
            uploadLogsInteractor.uploadLogs(config.requestId.toString(), performFullLogUpload = false)

            state.value = IxbelioFailure(
                requestId = config.requestId,
                title = outcome.title,
                message = outcome.message,
                canRetry = outcome.isRecoverable,
                retry = { processIxbelioRequests(config, data) }
            )

            viewModelScope.launch {
                telemetryInteractor.sendIxbelioErrorEvent(config)
            }
        }

        return outcome
    }
}
