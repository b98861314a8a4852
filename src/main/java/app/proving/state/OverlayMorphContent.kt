package app.proving.state

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.prove.state.ProvingIxbelioCardContent
import app.prove.webview.processingOverlayCardContent
import com.garnetec.vouch.sdk.ui.views.OverlayCardConfig

/**
 * Card content for the overlay-to-proving morph.
 *
 * Renders the proving card content of the target when [showBranding] is set,
 * otherwise the processing overlay card of the source overlay.
 */
class OverlayMorphContent(
    val showBranding: Boolean,
    val transition: OverlayToProvingTransition,
) {
    /**
     * This is a ColumnScope extension, so it can only be invoked inside a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        if (showBranding) {
            ProvingIxbelioCardContent(
                branding = transition.target.branding,
                state = transition.target.ixbelioUiState,
            )
        } else {
            // The branding flag comes from the source browsing state, while both logo URLs come
            // from the overlay.
            processingOverlayCardContent(
                transition.sourceOverlay.overlay,
                OverlayCardConfig(
                    showVouchBranding = transition.source.showVouchBranding,
                    customerSignetUrl = transition.sourceOverlay.customerSignetUrl,
                    datasourceLogoUrl = transition.sourceOverlay.datasourceLogoUrl,
                ),
            )
        }
    }
}
