/*
 * Picks a background color from the current flow state and animates toward it. It then renders the
 * shared proving screen content inside a full-size Scaffold. One animated State object feeds both
 * the scaffold container and ProvingFlowScreenContent, so the two stay in step while the color
 * moves.
 */
package app.proving.state

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowActivity
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowScreenContent
import com.garnetec.vouch.sdk.ui.theme.defaultAppearanceConfig
import com.garnetec.vouch.sdk.ui.theme.toAppearanceConfig

/**
 * Scaffold wrapper that handles animated background color transitions.
 *
 * This scaffold:
 * - Detects FetchingConfigState and extracts background color from OpeningScreenConfig
 * - Uses MaterialTheme.colorScheme.background for all other states
 * - Animates background color changes with a 300ms tween for smooth transitions
 * - Delegates actual content rendering to [ProvingFlowScreenContent]
 */
internal class ProvingScaffoldContent(
    val state: FlowStateContent,
    val activity: ProvingFlowActivity,
    val transition: OverlayToProvingTransition?,
    val screenState: ProvingFlowUiState,
) {
    @Composable
    operator fun invoke() {
        // The smart cast lets this branch read openingScreenConfig, which may be null here; it is
        // still handed to toAppearanceConfig with defaultAppearanceConfig() as the base.
        val backgroundColor = if (state is FetchingConfigState) {
            state.openingScreenConfig.toAppearanceConfig(
                defaultAppearanceConfig(),
            ).background
        } else {
            MaterialTheme.colorScheme.background
        }

        // When the state leaves FetchingConfigState, the target switches to the theme background
        // and the color is animated there rather than changing at once.
        val animatedBackgroundColor = animateColorAsState(
            targetValue = backgroundColor,
            animationSpec = tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing,
            ),
            label = "ProvingFlowBackground",
        )

        // The State itself, not only its value, goes to the screen content, and the Scaffold's
        // innerPadding is forwarded. The nullable transition becomes overlayState unchanged.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = animatedBackgroundColor.value,
        ) { innerPadding ->
            ProvingFlowScreenContent(
                backgroundColor = animatedBackgroundColor,
                activity = activity,
                uiState = state,
                overlayState = transition,
                screenState = screenState,
                innerPadding = innerPadding,
            )
        }
    }
}
