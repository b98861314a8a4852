/*
 * Preview content that draws the warning browser icon in the Color it receives and leaves the
 * modifier to its default. It is registered under the same key it traces with.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import com.garnetec.vouch.sdk.ui.views.OverlayComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class WarningBrowserIconPreviewLambda implements Function3 {
    public static final WarningBrowserIconPreviewLambda INSTANCE = new WarningBrowserIconPreviewLambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long tintColor = ((Color) obj).unbox_impl();
        Composer $composer = (Composer) obj2;
        int $dirty = ((Number) obj3).intValue();
        // When the caller left the tint slot uncertain, the composer decides: 4 if the tint
        // changed, 2 if it did not.
        if (($dirty & 6) == 0) {
            $dirty |= $composer.changed(tintColor) ? 4 : 2;
        }
        // Skips only when the masked flags equal exactly 18. For example, 16|2 = 18 skips, while
        // 16|4 = 20 masks to 16 and composes.
        if (($dirty & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1531050297, $dirty, -1, "com.garnetec.vouch.sdk.ui.views.ComposableSingletons$OverlayComponentsKt.lambda-3.<anonymous> (OverlayComponents.kt:325)");
            }
            // $dirty & 14 forwards only the tint's three-bit slot, and $default 2 marks the null
            // modifier as defaulted.
            OverlayComponentsKt.WarningBrowserIcon_8VQfe1w(tintColor, null, $composer, $dirty & 14, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
