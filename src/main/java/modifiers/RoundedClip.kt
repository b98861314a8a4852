package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Clips [modifier] to rounded corners of [radius] dp on all four corners; the Kotlin form of
 * app.fentenia.RoundedClipModifier.clipRounded.
 */
fun roundedClip(radius: Int, modifier: Modifier): Modifier = modifier.clip(RoundedCornerShape(radius.dp))
