package app.proving.state

import app.prove.webview.ProcessingWebView

/**
 * State of the overlay-to-proving transition: the browsing source,
 * its overlay and the proving target.
 */
data class OverlayToProvingTransition(
    val source: BrowsingState,
    val sourceOverlay: ProcessingWebView,
    val target: ProvingState,
)
