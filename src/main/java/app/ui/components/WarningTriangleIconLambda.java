/*
 * Composable content that draws the triangle alert drawable as a 24 dp white icon with no content
 * description. It takes no parameters, so it skips on the usual $changed check, and it is wrapped
 * as warningTriangleIconLambda under its trace key.
 */
package app.ui.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.garnetec.vouch.sdk.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WarningTriangleIconLambda implements Function2 {
    public static final WarningTriangleIconLambda INSTANCE = new WarningTriangleIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer2 = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        if (($changed & 3) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1421998140, $changed, -1, "com.garnetec.vouch.sdk.ui.views.ComposableSingletons$OverlayComponentsKt.lambda-1.<anonymous> (OverlayComponents.kt:163)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_triangle_alert, $composer2, 0);
            long white = Color.Companion.getWhite_0d7_KjU();
            // 3504 is 48 + 384 + 3072, which sets the slots of content description, modifier and
            // tint to 6, marking these constant arguments as not changing. Painter.$stable is ORed
            // in for the painter argument.
            IconKt.Icon_ww6aTOc(painterResource, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), white, $composer2, Painter.$stable | 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
