/*
 * Holds a composable lambda that, run inside an animated visibility scope, draws a card divider.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.garnetec.vouch.sdk.ui.views.CardDivider

val OpeningScreenCardDividerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    CardDivider()
}
