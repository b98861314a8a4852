package app.proving.state

import app.prove.webview.OpeningScreenState

/**
 * Browsing screen state: start URL, branding flag and WebView UI state.
 */
data class BrowsingState(
    val startUrl: String,
    val showVouchBranding: Boolean,
    val webViewUiState: OpeningScreenState,
) : FlowStateContent
