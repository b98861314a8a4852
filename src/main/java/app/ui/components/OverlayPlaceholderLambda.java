/*
 * Composable content with no UI. When it is not skipped, it only opens and closes a trace section
 * under key 1069711047, which is the key OverlayComponentsLambdas registers it with.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OverlayPlaceholderLambda implements Function2 {
    public static final OverlayPlaceholderLambda INSTANCE = new OverlayPlaceholderLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // The lambda has no parameters, so the skip check only needs the low two bits of $changed
        // to equal 2 and the composer to allow skipping. Otherwise the empty body runs.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1069711047, $changed, -1, "com.garnetec.vouch.sdk.ui.views.ComposableSingletons$OverlayComponentsKt.lambda-2.<anonymous> (OverlayComponents.kt:218)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
