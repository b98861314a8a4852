/*
 * Builds the top-level content for FenteNiaActivity by wrapping a FenteNiaScaffold for the
 * activity in VouchTheme with the given appearance. It skips entirely when the change mask reports
 * no change and the composer can skip. Otherwise the inner content is passed as a remembered
 * composable lambda.
 */
package app.fentenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garnetec.vouch.sdk.prove.model.AppAppearance;
import com.garnetec.vouch.sdk.ui.screens.fentenia.FenteNiaActivity;
import com.garnetec.vouch.sdk.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of the browse logs activity: applies VouchTheme around the screen.
 */
public final class FenteNiaContent2 implements Function2 {
  /**
   * The appearance settings handed to VouchTheme each time this content composes.
   */
  public final AppAppearance appearance;
  public final FenteNiaActivity activity;

  public FenteNiaContent2(AppAppearance appearance, FenteNiaActivity activity) {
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
        ComposerKt.traceEventStart(1417527695, changed, -1, "com.garnetec.vouch.sdk.ui.screens.fentenia.FenteNiaActivity.onCreate.<anonymous> (FenteNiaActivity.kt:63)");
      }
      // rememberComposableLambda keeps one lambda object under key -638996955 across
      // recompositions and updates its body. A new FenteNiaScaffold is built each time that inner
      // lambda runs. 48 is the change mask, and 0 means no argument uses its default.
      ThemeKt.VouchTheme(this.appearance, (Function2) ComposableLambdaKt.rememberComposableLambda(-638996955,
         true,
         (Function2<Composer, Integer, Unit>) (c, ch) -> { new FenteNiaScaffold(activity).invoke(c, ch); return Unit.INSTANCE; },
         composer,
         54),
         composer,
         48,
         0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
    }

    return Unit.INSTANCE;
  }
}
