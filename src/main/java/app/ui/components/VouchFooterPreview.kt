/*
 * Defines a composable lambda that shows the footer inside a box with a black background. The box
 * has no size modifier, so it wraps the footer.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garnetec.vouch.sdk.ui.views.VouchFooter

val VouchFooterPreview: @Composable () -> Unit = {
    Box(modifier = Modifier.background(Color.Black), contentAlignment = Alignment.TopStart) {
        VouchFooter()
    }
}
