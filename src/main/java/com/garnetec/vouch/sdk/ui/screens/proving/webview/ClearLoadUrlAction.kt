package com.garnetec.vouch.sdk.ui.screens.proving.webview

import screen.OpeningScreenState

internal class ClearLoadUrlAction(private val viewModel: WebViewViewModel) {

    fun invoke(): Unit {
        val uiState = viewModel.uiState
        // Only the opening state carries loadUrl; any other state is left as it is.
        if (uiState is OpeningScreenState) {
            viewModel.setSessionState(uiState.copy(loadUrl = null))
        }
    }
}
