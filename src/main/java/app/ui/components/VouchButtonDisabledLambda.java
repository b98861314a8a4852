/*
 * Composable content, wrapped as disabledLambda under key 1974297940, that draws the button
 * composable with a fixed label, defaulted middle arguments and a no-op click handler remembered
 * across recompositions. invoke casts the composer, unboxes the flags and delegates to content.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.garnetec.vouch.sdk.ui.views.VouchButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VouchButtonDisabledLambda implements Function2 {
    public static final VouchButtonDisabledLambda INSTANCE = new VouchButtonDisabledLambda();

    /**
     * Body of the remembered handler; it returns Unit and has no effect.
     */
    public static final Unit onClick() {
        return Unit.INSTANCE;
    }

    public static void content(Composer $composer, int $changed) {
        // With no parameters, low bits equal to 2 plus a skipping composer skip the whole body,
        // trace included.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1974297940, $changed, -1, "com.garnetec.vouch.sdk.ui.views.ComposableSingletons$VouchButtonKt.lambda-3.<anonymous> (VouchButton.kt:70)");
        }
        String str = "vouch button";
        Modifier modifier = null;
        boolean z = false;
        Color color = null;
        Function2 function2 = null;
        // Group key 69248829 keeps the remembered handler at the same slot position on every pass,
        // so the lookup below finds it again.
        $composer.startReplaceGroup(69248829);
        // Remembered no-op click handler
        Object objRememberedValue = $composer.rememberedValue();
        // On first composition the slot holds Empty, so a handler is created and stored.
        // Recompositions get the same object back, and the button receives a stable onClick.
        if (objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = (Function0) new Function0() {
                @Override
                public final Object invoke() {
                    return VouchButtonDisabledLambda.onClick();
                }
            };
            $composer.updateRememberedValue(objRememberedValue);
        }
        Function0 onClickAction = (Function0) objRememberedValue;
        $composer.endReplaceGroup();
        // 196614 equals 6 (label slot) plus 6 shifted left by 15 (onClick slot, bits 16 to 18).
        // $default 30 covers bits 1 to 4, so the four placeholder arguments take their defaults.
        VouchButtonKt.VouchButton__trzp_w(str, modifier, z, color, function2, onClickAction, $composer, 196614, 30);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
