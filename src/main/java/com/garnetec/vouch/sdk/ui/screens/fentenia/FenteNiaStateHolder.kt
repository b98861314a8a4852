/*
 * Holds the Compose state for the logs screen and handles its two actions. Refresh re-reads
 * diagnostics, while send uploads the full logs under the request id in a coroutine and then
 * records the result text and whether the upload failed. Every state change is also passed to
 * onStateChanged.
 */
package com.garnetec.vouch.sdk.ui.screens.fentenia

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.fentenia.FenteNiaState
import com.garnetec.vouch.sdk.telemetry.UploadLogsInteractor
import app.device.FailureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FenteNiaStateHolder(
    internal val uploadLogsInteractor: UploadLogsInteractor,
    private val requestId: String,
    private val coroutineScope: CoroutineScope,
    internal val onStateChanged: (FenteNiaState) -> Unit
) {
    /**
     * Convenience form with a no-op onStateChanged, for callers that only observe state.
     */
    constructor (
        uploadLogsInteractor: UploadLogsInteractor,
        requestId: String,
        coroutineScope: CoroutineScope
    ) : this(uploadLogsInteractor, requestId, coroutineScope, {})

    /**
     * The initial logs are read once here, and onSend and onRefresh are bound to this holder's
     * methods.
     */
    val state: MutableState<FenteNiaState> = mutableStateOf(
        FenteNiaState(
            logs = uploadLogsInteractor.getDiagnostics(),
            uploadMessage = null,
            isError = false,
            isProcessing = false,
            onSend = ::onSendLogs,
            onRefresh = ::refreshLogs
        )
    )

    private fun onSendLogs() {
        // isProcessing is set before the coroutine starts, so a second send while an upload runs
        // is ignored.
        if (!state.value.isProcessing) {
            state.value = state.value.copy(
                isProcessing = true,
                uploadMessage = null
            )
            onStateChanged(state.value)
            coroutineScope.launch {
                sendLogs()
            }
        }
    }

    private fun refreshLogs() {
        state.value = state.value.copy(
            logs = uploadLogsInteractor.getDiagnostics()
        )
        onStateChanged(state.value)
    }

    private suspend fun sendLogs() {
        val result = uploadLogsInteractor.uploadLogs(
            description = requestId,
            performFullLogUpload = true
        )

        // Copies from the current value, so logs refreshed during the upload are kept; isError is
        // true only for a FailureResult.
        state.value = state.value.copy(
            uploadMessage = result.text,
            isError = result is FailureResult,
            isProcessing = false
        )
        onStateChanged(state.value)
    }

}
