package app.prove.webview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.garnetec.vouch.sdk.ui.views.OverlayCardConfig

/**
 * Card content of the processing overlay, shown inside the proving overlay layout.
 */
fun ProcessingOverlayContent(
    overlay: ProcessingOverlay,
    config: OverlayCardConfig,
): @Composable ColumnScope.() -> Unit = {
    processingOverlayCardContent(overlay, config)
}
