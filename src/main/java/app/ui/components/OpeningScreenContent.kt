/*
 * Builds the body of an opening or loading screen inside a column the caller already owns. Two top
 * blocks fade in and out with `visible`, and a padded, centered column below holds a title, an
 * optional detail, a spinner and an optional progress block. The title text is picked from one of
 * two string resources by `hasTitleArg`. The three State holders are shared: `stepState` and
 * `detailState` go to several child composables, and `progressState` colors the spinner. Every
 * animation uses `openingScreenMorphTween`.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.views.openingScreenMorphTween

/**
 * Each input is a read-only val, so changed inputs take effect only through a new instance;
 * `hasTitleArg` drives both the title choice and the detail block.
 */
private class OpeningScreenContent(
    private val visible: Boolean,
    private val message: String?,
    private val showProgress: Boolean,
    private val hasTitleArg: Boolean,
    private val titleArg: String,
    private val stepState: State<*>,
    private val detailState: State<*>,
    private val progressState: State<Color>,
) {
    @Composable
    fun ColumnScope.content() {
        // Grows from the top edge while fading in and shrinks back toward it on exit, so the
        // message block seems to unroll downward.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(openingScreenMorphTween()) + expandVertically(openingScreenMorphTween(), Alignment.Top),
            exit = fadeOut(openingScreenMorphTween()) + shrinkVertically(openingScreenMorphTween(), Alignment.Top),
        ) {
            messageContent(message = message)
        }
        // Fades without changing size; it shares `visible` with the block above, so the two always
        // show and hide together.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(openingScreenMorphTween()),
            exit = fadeOut(openingScreenMorphTween()),
        ) { openingScreenLambda() }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // The 8dp gap, tighter than the outer 24dp, keeps the title and detail grouped.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The target is the resolved string, so switching `hasTitleArg` or changing
                // `titleArg` starts the crossfade, while an identical string leaves it still.
                AnimatedContent(
                    targetState = if (hasTitleArg) {
                        overridableStringResource(R.string.loading_title, titleArg)
                    } else {
                        overridableStringResource(R.string.loading_title_generic)
                    },
                    transitionSpec = { createTitleTransform() },
                    label = "OpeningScreenTitle",
                ) { stepContent(stepState = stepState) }
                // This is the same condition that selects the titled string, so the detail appears
                // and disappears together with the specific title.
                AnimatedVisibility(
                    visible = hasTitleArg,
                    enter = fadeIn(openingScreenMorphTween()) + expandVertically(openingScreenMorphTween()),
                    exit = fadeOut(openingScreenMorphTween()) + shrinkVertically(openingScreenMorphTween()),
                ) {
                    detailContent(
                        titleArg = titleArg,
                        detailState = detailState,
                    )
                }
            }

            // Reading `progressState.value` here subscribes this composition to it, so a color
            // change recolors the spinner; `showProgress` does not hide the spinner.
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = progressState.value,
                strokeWidth = 3.dp,
            )

            // Only this block is gated by `showProgress`, and it receives all three shared states.
            AnimatedVisibility(
                visible = showProgress,
                enter = fadeIn(openingScreenMorphTween()) + expandVertically(openingScreenMorphTween()),
                exit = fadeOut(openingScreenMorphTween()) + shrinkVertically(openingScreenMorphTween()),
            ) {
                progressContent(
                    stepState = stepState,
                    detailState = detailState,
                    progressState = progressState,
                )
            }
        }
    }

    companion object {
        /**
         * The old and new titles fade at the same time, and SizeTransform with `clip = false`
         * animates between titles of different sizes without cutting off content during the
         * change.
         */
        private fun <S> AnimatedContentTransitionScope<S>.createTitleTransform(): ContentTransform =
            fadeIn(openingScreenMorphTween()) togetherWith fadeOut(openingScreenMorphTween()) using SizeTransform(clip = false)
    }
}
