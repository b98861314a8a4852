/*
 * Gives a filled checkmark outline as a Compose Shape. createOutline builds one closed Path from a
 * start point and alternating straight and cubic segments, passing the size to each helper.
 */
package app.ui.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.garnetec.vouch.sdk.ui.views.cubicTo
import com.garnetec.vouch.sdk.ui.views.lineTo
import com.garnetec.vouch.sdk.ui.views.moveTo

class SuccessCheckmarkShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline = Outline.Generic(Path().apply {
        // Path coordinates are scaled to the outline size by the helpers
        moveTo(size, 66.1026f, 8.26098f)
        // Rounds the right end of the long stroke. Each cubic joins the two straight edges that
        // meet at a corner.
        cubicTo(size, 67.6952f, 9.82812f, 67.6952f, 12.3960f, 66.1026f, 13.9632f)
        // This is the outer edge of the long stroke, running down and left to the rounded bottom
        // tip.
        lineTo(size, 28.2216f, 51.2392f)
        cubicTo(size, 26.6649f, 52.7711f, 24.1672f, 52.7711f, 22.6105f, 51.2392f)
        lineTo(size, 2.89737f, 31.8409f)
        cubicTo(size, 1.30479f, 30.2738f, 1.3048f, 27.7058f, 2.89737f, 26.1387f)
        lineTo(size, 7.47062f, 21.6385f)
        cubicTo(size, 9.02735f, 20.1066f, 11.525f, 20.1066f, 13.0818f, 21.6385f)
        // This is the inner edge of the short stroke, leading to the notch where both strokes
        // meet.
        lineTo(size, 22.6105f, 31.0151f)
        cubicTo(size, 24.1672f, 32.5469f, 26.6649f, 32.5469f, 28.2216f, 31.0151f)
        lineTo(size, 55.9182f, 3.76077f)
        cubicTo(size, 57.475f, 2.2289f, 59.9727f, 2.2289f, 61.5294f, 3.76077f)
        // Returns to the start point before close(), so the outline has no gap.
        lineTo(size, 66.1026f, 8.26098f)
        close()
    })
}
