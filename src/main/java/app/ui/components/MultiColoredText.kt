/*
 * Draws one line of text on a Canvas that is exactly the size of its measured layout. The text is
 * drawn twice, each pass clipped to a horizontal band, so rows above a computed split line use the
 * base color and rows below it use the progress color. The split line comes from the text height
 * and `progress` and is passed as a pixel y-offset into drawColoredParts, which relies on
 * drawWithClip for the two clipped passes.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer

import com.garnetec.vouch.sdk.ui.theme.Gray
import com.garnetec.vouch.sdk.ui.theme.ProgressValue

@Composable
fun renderMultiColoredText(
    text: String,
    progress: Float,
    baseTextColor: Color = Gray,
    progressTextColor: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Measured again on every recomposition with the ProgressValue style; the same layout both
    // sizes the Canvas and is drawn in both passes, so the two colored halves line up exactly.
    val textLayoutResult = textMeasurer.measure(
        text = AnnotatedString(text),
        style = ProgressValue,
        density = density
    )

    val textWidth = textLayoutResult.size.width.toFloat()
    // Worked example for the split below: with textHeight 100 it is 0.604 + 78.76 - progress *
    // 55.06, so 79.364 at progress 0 and 24.304 at progress 1, meaning the progress color covers
    // more of the text as progress rises.
    val textHeight = textLayoutResult.size.height.toFloat()

    // Vertical split between the base-colored and the progress-colored part of the text
    val visibilityThreshold = 0.604f + 0.7876f * (textHeight) - progress * (0.554f * (textHeight) - 0.34f)

    // Pixel sizes are converted to dp here, so scope.size inside drawColoredParts matches
    // textWidth and textHeight in pixels again.
    Canvas(
        modifier = modifier
            .width(with(density) { textWidth.toDp() })
            .height(with(density) { textHeight.toDp() })
    ) {
        drawColoredParts(
            visibilityThreshold,
            textLayoutResult,
            baseTextColor,
            progressTextColor,
            this
        )
    }
}

/**
 * A threshold at or below 0 leaves only the progress color visible, and one at or above the height
 * leaves only the base color.
 */
private fun drawColoredParts(
    visibilityThreshold: Float,
    textLayoutResult: TextLayoutResult,
    baseTextColor: Color,
    progressTextColor: Color,
    scope: DrawScope
) {
    val textWidth = scope.size.width
    val textHeight = scope.size.height

    scope.drawWithClip(0f, 0f, textWidth, visibilityThreshold) {
        drawText(
            textLayoutResult = textLayoutResult,
            color = baseTextColor,
            topLeft = Offset.Zero
        )
    }

    scope.drawWithClip(0f, visibilityThreshold, textWidth, textHeight) {
        drawText(
            textLayoutResult = textLayoutResult,
            color = progressTextColor,
            topLeft = Offset.Zero
        )
    }
}

/**
 * Clips every drawing in block to the given rectangle, in pixels, relative to the scope's origin.
 */
private fun DrawScope.drawWithClip(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    block: DrawScope.() -> Unit
) {
    this.clipRect(left, top, right, bottom) {
        block()
    }
}
