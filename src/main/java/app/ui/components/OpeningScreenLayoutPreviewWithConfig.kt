/*
 * Defines a composable lambda that fills the available space and places the opening screen layout
 * at its top start edge with visible set to true.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig
import com.garnetec.vouch.sdk.ui.views.OpeningScreenLayout

val OpeningScreenLayoutPreviewWithConfig: @Composable () -> Unit = {
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the first three config arguments are set: a name, a logo URL and a hex colour
        // string. The other four stay null.
        OpeningScreenLayout(
            OpeningScreenConfig(
                "Revolut",
                "https://example.com/logo.png",
                "#1BCF96",
                null,
                null,
                null,
                null
            ),
            visible = true
        )
    }
}
