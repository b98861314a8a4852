/*
 * Renders a preview of the diagnostic logs modal. It builds a preview state, remembers a close
 * callback that does nothing, and passes both to DiagnosticLogsModal. invoke unpacks the Composer
 * and change mask and delegates to renderContent.
 */
package app.fentenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Renders the browse logs layout with a default state and a no-op close action.
 */
public final class EmptyContent implements Function2 {
  /**
   * A shared stateless instance, which FenteNiaSingletons also registers as a composable lambda.
   */
  public static final EmptyContent instance = new EmptyContent();

  public static final Unit noOpClose() {
    return Unit.INSTANCE;
  }

  public static void renderContent(Composer composer, int i) {
    if ((i & 3) == 2 && composer.getSkipping()) {
        composer.skipToGroupEnd();
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1827155086, i, -1, "com.garnetec.vouch.sdk.ui.screens.fentenia.ComposableSingletons$FenteNiaActivityLayoutKt.lambda-2.<anonymous> (FenteNiaActivityLayout.kt:269)");
        }

        FenteNiaState state = FenteNiaActivityLayoutKt.previewState();
        composer.startReplaceGroup(745029804);
        Object object;
        // The callback is created only on the first composition and stored there, so later
        // recompositions reuse the same object and the modal receives a stable argument.
        if ((object = composer.rememberedValue()) == Composer.Companion.getEmpty()) {
            object = (Function0)(EmptyContent::noOpClose);
            composer.updateRememberedValue(object);
        }

        composer.endReplaceGroup();
        Function0 function = (Function0) object;
        // 48 is the change mask for the supplied arguments. The default mask 4 sets bit 2, so the
        // third argument, passed as null, takes its default instead.
        FenteNiaActivityLayoutKt.DiagnosticLogsModal(state, function, null, composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    renderContent(composer, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }
}
