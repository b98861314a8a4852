/*
 * Defines a composable lambda that fills the available space and places the opening screen layout
 * at its top start edge.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig
import com.garnetec.vouch.sdk.ui.views.OpeningScreenLayout

val OpeningScreenLayoutPreviewEmpty: @Composable () -> Unit = {
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // All seven config arguments are null and visible is false, so the layout gets no values
        // and is not shown.
        OpeningScreenLayout(
            OpeningScreenConfig(null, null, null, null, null, null, null),
            visible = false
        )
    }
}
