/*
 * Draws a small close icon as a Compose content lambda that takes a Composer and a change mask.
 * When Compose reports nothing changed, it skips. Otherwise it loads the close drawable and an
 * overridable close-button label, sizes the icon to 16dp and tints it with the theme's
 * onSurfaceVariant color. FenteNiaSingletons wraps the shared instance in a ComposableLambda.
 */
package app.fentenia;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.garnetec.vouch.sdk.R;
import com.garnetec.vouch.sdk.translations.OverridableStringResourceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 16dp close icon tinted with the theme's onSurfaceVariant color.
 */
public final class CloseIconContent implements Function2 {
  /**
   * A shared stateless instance: the lambda captures nothing, so one object serves every
   * composition.
   */
  public static final CloseIconContent instance = new CloseIconContent();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int changed = ((Number) obj2).intValue();
    // When the low two bits of the change mask equal 2 and the composer allows skipping, the whole
    // group is skipped and the icon drawn earlier stays in place.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
         // This trace key equals the key FenteNiaSingletons registers for this lambda.
         ComposerKt.traceEventStart(-1028316523, changed, -1, "com.garnetec.vouch.sdk.ui.screens.fentenia.ComposableSingletons$FenteNiaActivityLayoutKt.lambda-1.<anonymous> (FenteNiaActivityLayout.kt:149)");
      }

      Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0);
      // The resolved label becomes the icon's content description rather than visible text.
      String string = OverridableStringResourceKt.overridableStringResource(R.string.sniffer_close_button, composer, 0);
      Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16));
      long tint = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
      // The change mask combines Painter's stability bits with 0x180. The trailing 0 means every
      // argument is given explicitly and none falls back to its default.
      IconKt.Icon_ww6aTOc(painter, string, modifier, tint, composer, Painter.$stable | 0x180, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
    }

    return Unit.INSTANCE;
  }
}
