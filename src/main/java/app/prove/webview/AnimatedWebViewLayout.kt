/*
 * Builds animated content for an opening-screen state, and draws the processing overlay only for
 * processing states.
 */
package app.prove.webview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * For any state other than ProcessingWebView, the returned lambda draws nothing.
 */
fun AnimatedWebViewLayout(
    state: OpeningScreenState,
    showDraftModeBanner: Boolean,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (state is ProcessingWebView) {
        // The logo flag comes from the showDraftModeBanner argument, not from
        // overlay.withVouchLogo.
        processingOverlayScreen(
            overlay = state.overlay,
            customerLogoUrl = state.customerLogoUrl,
            customerSignetUrl = state.customerSignetUrl,
            datasourceLogoUrl = state.datasourceLogoUrl,
            withVouchLogo = showDraftModeBanner,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
