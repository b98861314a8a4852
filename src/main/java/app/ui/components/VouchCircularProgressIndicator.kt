/*
 * Draws a drawable resource tinted with the theme's primary colour and spins it without end as a
 * loading indicator.
 */
package app.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

@Composable
fun VouchCircularProgressIndicator(resId: Int, modifier: Modifier = Modifier) {
    // The transition is remembered, so the spin keeps going across recompositions instead of
    // starting again.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // The angle runs linearly from 0 to 360 over 1000 ms and then repeats, so one full turn takes
    // a second. At 250 ms the angle is 90.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing)
        ),
        label = ""
    )
    Image(
        painter = painterResource(resId),
        contentDescription = "Loading",
        modifier = modifier.rotate(angle),
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
    )
}
