/*
 * Clips a modifier to a rounded rectangle whose corners all use the given radius in dp. For
 * example, 12f gives 12dp corners.
 */
package app.fentenia;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.unit.Dp;

public abstract class RoundedClipModifier {
  public static Modifier clipRounded(float dp, Modifier modifier) {
    return ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(dp)));
  }
}
