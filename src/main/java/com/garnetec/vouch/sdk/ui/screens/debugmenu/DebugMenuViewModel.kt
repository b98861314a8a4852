/*
 * Keeps the debug menu state in one Compose MutableState whose DebugMenuState holds both the data
 * and the callbacks the screen calls. Each callback replaces the state with a modified copy.
 * Diagnostics are read lazily on the first visit to the Logs tab, and again on refresh, copy or
 * upload. Clearing cookies and sending logs share the isProcessing flag, set before a
 * viewModelScope coroutine starts and cleared when it ends.
 */
package com.garnetec.vouch.sdk.ui.screens.debugmenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnetec.vouch.sdk.telemetry.UploadLogsInteractor
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import debugmenu2.ClipboardHelper
import debugmenu2.DebugMenuState
import app.device.FailureResult
import kotlinx.coroutines.launch
import android.DebugSettings
import app.webview.CookieClearer

internal class DebugMenuViewModel(
    private val uploadLogsInteractor: UploadLogsInteractor,
    private val requestId: String,
    private val cookieCleaner: CookieClearer,
    private val debugSettingsStore: DebugSettings,
    private val clipboardWriter: ClipboardHelper,
    private val stringsProvider: ResourceStringsProvider,
) : ViewModel() {

    // Set once the diagnostics logs have been read from the interactor.
    private var logsLoaded = false

    /**
     * The callbacks read `state` only when invoked, after construction, so referring to it inside
     * its own initializer works. The overlay flag starts from the stored
     * "web_view_overlay_disabled" preference, defaulting to false.
     */
    val state: MutableState<DebugMenuState> = mutableStateOf(
        DebugMenuState(
            selectedTab = DebugMenuTab.Options,
            logs = emptyList(),
            statusMessage = null,
            isStatusError = false,
            isProcessing = false,
            isWebViewOverlayDisabled = debugSettingsStore.preferences.getBoolean("web_view_overlay_disabled", false),
            onTabSelected = { tab ->
                if (tab == DebugMenuTab.Logs && !logsLoaded) {
                    // Marked before reading, so later visits to Logs only switch tabs and show the
                    // earlier list until a refresh.
                    logsLoaded = true
                    state.value = state.value.copy(
                        selectedTab = tab,
                        logs = uploadLogsInteractor.getDiagnostics(),
                    )
                } else {
                    // Covers every other tab, and Logs once loaded; the logs list is left as last
                    // read.
                    state.value = state.value.copy(selectedTab = tab)
                }
            },
            onRefreshLogs = {
                logsLoaded = true
                state.value = state.value.copy(
                    logs = uploadLogsInteractor.getDiagnostics(),
                )
            },
            onCopyAllLogs = {
                logsLoaded = true
                val logs = uploadLogsInteractor.getDiagnostics()
                clipboardWriter.copyToClipboard(
                    label = stringsProvider.getDebugMenuClipboardLabel(),
                    text = logs.joinToString(separator = "\n"),
                )
                state.value = state.value.copy(
                    logs = logs,
                    statusMessage = stringsProvider.getDebugMenuCopiedLogsMessage(),
                    isStatusError = false,
                )
            },
            onClearCookies = ::clearCookies,
            onSendLogs = ::sendLogs,
            onToggleWebViewOverlay = {
                val nextDisabled = !debugSettingsStore.preferences.getBoolean("web_view_overlay_disabled", false)
                debugSettingsStore.setWebViewOverlayDisabled(nextDisabled)
                state.value = state.value.copy(
                    statusMessage = if (nextDisabled) {
                        // The next value inverts the stored preference, not the UI state: stored
                        // false gives nextDisabled true, which is saved and reported with the
                        // disabled message.
                        stringsProvider.getDebugMenuWebViewOverlayDisabledMessage()
                    } else {
                        stringsProvider.getDebugMenuWebViewOverlayEnabledMessage()
                    },
                    isStatusError = false,
                    isWebViewOverlayDisabled = nextDisabled,
                )
            },
        )
    )

    private fun clearCookies() {
        // The flag is shared with sendLogs, so a cookie clear during an upload is ignored as well.
        if (state.value.isProcessing) {
            return
        }

        // The flag is set and the old status cleared before launching, so a repeated tap returns
        // at the guard above.
        state.value = state.value.copy(statusMessage = null, isProcessing = true)
        viewModelScope.launch {
            clearCookiesInBackground()
        }
    }

    private fun sendLogs() {
        if (state.value.isProcessing) {
            return
        }

        state.value = state.value.copy(statusMessage = null, isProcessing = true)
        viewModelScope.launch {
            sendLogsInBackground()
        }
    }

    private suspend fun clearCookiesInBackground() {
        try {
            // Any Exception from clearing becomes the error message; both branches reset
            // isProcessing so the actions accept new requests.
            cookieCleaner.clearCookies()
            state.value = state.value.copy(
                statusMessage = stringsProvider.getDebugMenuClearCookiesSuccessMessage(),
                isStatusError = false,
                isProcessing = false,
            )
        } catch (e: Exception) {
            state.value = state.value.copy(
                statusMessage = stringsProvider.getDebugMenuClearCookiesErrorMessage(),
                isStatusError = true,
                isProcessing = false,
            )
        }
    }

    private suspend fun sendLogsInBackground() {
        // Requests a full upload; the result's text becomes the status, marked as an error when it
        // is a FailureResult.
        val result = uploadLogsInteractor.uploadLogs(requestId, performFullLogUpload = true)
        // Diagnostics are re-read only if Logs is showing. Otherwise the list and logsLoaded stay
        // unchanged, so the next visit to Logs loads fresh entries.
        val logs = if (state.value.selectedTab == DebugMenuTab.Logs) {
            logsLoaded = true
            uploadLogsInteractor.getDiagnostics()
        } else {
            state.value.logs
        }
        // The copy is taken from the current value, so a tab change made during the upload is
        // kept.
        state.value = state.value.copy(
            logs = logs,
            statusMessage = result.text,
            isStatusError = result is FailureResult,
            isProcessing = false,
        )
    }
}
