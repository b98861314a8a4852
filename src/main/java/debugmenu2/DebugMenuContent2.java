/*
 * Builds the top-level content for DebugMenuActivity by wrapping a DebugMenuScaffold for the
 * activity in VouchTheme with the given appearance. It skips entirely when the change mask reports
 * no change and the composer can skip.
 */
package debugmenu2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garnetec.vouch.sdk.prove.model.AppAppearance;
import com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuActivity;
import com.garnetec.vouch.sdk.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DebugMenuContent2 implements Function2 {
  public final AppAppearance appearance;
  public final DebugMenuActivity activity;

  public DebugMenuContent2(AppAppearance appearance, DebugMenuActivity activity) {
    super();
    this.appearance = appearance;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int changed = ((Number) obj2).intValue();
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(430128420, changed, -1, "com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuActivity.onCreate.<anonymous> (DebugMenuActivity.kt:56)");
      }

      // A new scaffold is built on each recomposition and handed to rememberComposableLambda under
      // key 1711441998, which keeps one lambda object in the composition and swaps in its new
      // content. 48 is the change mask, and 0 means no argument uses its default.
      ThemeKt.VouchTheme(
         this.appearance,
         (Function2)ComposableLambdaKt.rememberComposableLambda(
            1711441998, true, (Function2)(new DebugMenuScaffold(activity)), composer, 54
         ),
         composer,
         48,
         0
      );
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
    }

    return Unit.INSTANCE;
  }
}
