/*
 * Exposes a checkmark Shape and provides Path helpers that take points in a fixed 69 x 54 design
 * space and map them onto any target Size before calling the ordinary Path methods. Each helper
 * scales x by width and y by height separately, so the drawing stretches to the Size's aspect
 * ratio.
 */
package com.garnetec.vouch.sdk.ui.views

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape

/**
 * Success checkmark shape, drawn on a 69 x 54 canvas and scaled to the target size.
 */
val SuccessCheckmarkShape: Shape = app.ui.components.SuccessCheckmarkShape()

private const val CANVAS_WIDTH = 69f
private const val CANVAS_HEIGHT = 54f

/**
 * For a 138 x 108 size, design point (23, 18) becomes (46, 36).
 */
internal fun Path.moveTo(size: Size, x: Float, y: Float) {
    moveTo((size.width * x) / CANVAS_WIDTH, (size.height * y) / CANVAS_HEIGHT)
}

internal fun Path.lineTo(size: Size, x: Float, y: Float) {
    lineTo((size.width * x) / CANVAS_WIDTH, (size.height * y) / CANVAS_HEIGHT)
}

internal fun Path.cubicTo(
    size: Size,
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
    x3: Float,
    y3: Float,
) {
    cubicTo(
        (size.width * x1) / CANVAS_WIDTH,
        (size.height * y1) / CANVAS_HEIGHT,
        (size.width * x2) / CANVAS_WIDTH,
        (size.height * y2) / CANVAS_HEIGHT,
        (size.width * x3) / CANVAS_WIDTH,
        (size.height * y3) / CANVAS_HEIGHT,
    )
}
