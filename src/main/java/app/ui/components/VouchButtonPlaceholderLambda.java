/*
 * Composable content with no UI, wrapped as placeholderLambda in VouchButtonLambdas. When it is
 * not skipped, it only opens and closes a trace section under its registration key, -1996035018.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VouchButtonPlaceholderLambda implements Function2 {
    public static final VouchButtonPlaceholderLambda INSTANCE = new VouchButtonPlaceholderLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // The lambda takes no parameters, so it skips when the low two bits of $changed equal 2
        // and the composer is skipping. Otherwise the empty body runs.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1996035018, $changed, -1, "com.garnetec.vouch.sdk.ui.views.ComposableSingletons$VouchButtonKt.lambda-1.<anonymous> (VouchButton.kt:26)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
