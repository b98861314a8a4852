/*
 * Clears the pending load URL in the view model's UI state, but only when that state is a
 * ClickableWebView.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import app.prove.webview.ClickableWebView

internal class ClearLoadUrlAction(private val viewModel: WebViewViewModel) {

    fun invoke(): Unit {
        val uiState = viewModel.uiState
        // Any other UI state type is left untouched, so this call does nothing there.
        if (uiState is ClickableWebView) {
            viewModel.setUiState(uiState.copy(loadUrl = null))
        }
    }
}
