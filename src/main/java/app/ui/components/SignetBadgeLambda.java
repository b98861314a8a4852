/*
 * Three-argument composable content that ignores the Color it receives and draws the
 * signet-with-privacy-badge composable. It traces under key -1146196302, the key of its wrapper in
 * OpeningScreenLayoutLambdas.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import com.garnetec.vouch.sdk.ui.views.OpeningScreenLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SignetBadgeLambda implements Function3 {
    public static final SignetBadgeLambda INSTANCE = new SignetBadgeLambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Color) obj).unbox_impl();
        Composer $composer = (Composer) obj2;
        int $changed = ((Number) obj3).intValue();
        // Mask 17 tests only bit 0 and bit 4 and leaves the color's slot out, because the color is
        // never read. Flags of 16 with a skipping composer therefore skip.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1146196302, $changed, -1, "com.garnetec.vouch.sdk.ui.views.ComposableSingletons$OpeningScreenLayoutKt.lambda-2.<anonymous> (OpeningScreenLayout.kt:240)");
            }
            // Passes 0 as its flags, so the callee decides on its own whether anything changed.
            OpeningScreenLayoutKt.VouchSignetWithPrivacyBadge($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
