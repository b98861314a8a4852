/*
 * Shows the text label for one debug menu tab. The tab's ordinal picks a string resource, which is
 * resolved through the overridable string lookup and drawn with Text using defaults for everything
 * else.
 */
package debugmenu2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.garnetec.vouch.sdk.R;
import com.garnetec.vouch.sdk.translations.OverridableStringResourceKt;
import com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuTab;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DebugMenuTabLabel implements Function2 {
  public final DebugMenuTab tab;

  public DebugMenuTabLabel(DebugMenuTab tab) {
    super();
    this.tab = tab;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int changed = ((Number) obj2).intValue();
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-798251022, changed, -1, "com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuTabs.<anonymous>.<anonymous>.<anonymous> (DebugMenuActivityLayout.kt:82)");
      }

      int labelRes;
      // Ordinal 0 gives the options label and 1 gives the logs label. Each branch opens its own
      // replace group with a distinct key, so Compose keeps the two label paths apart.
      switch (this.tab.ordinal()) {
         case 0:
            composer.startReplaceGroup(-549068975);
            labelRes = R.string.debug_menu_options_tab;
            break;
         case 1:
            composer.startReplaceGroup(-549065522);
            labelRes = R.string.debug_menu_logs_tab;
            break;
         // Any other ordinal closes the group it just opened before throwing, which keeps group
         // starts and ends balanced.
         default:
            composer.startReplaceGroup(-549070859);
            composer.endReplaceGroup();
            throw new NoWhenBranchMatchedException();
      }

      String label = OverridableStringResourceKt.overridableStringResource(labelRes, composer, 0);
      // Closes the replace group opened in the switch, after the label lookup that ran inside it.
      composer.endReplaceGroup();
      // The default mask 131070 sets bits 1 to 16, so every argument except the label takes its
      // default and the placeholders passed for them are ignored.
      TextKt.Text__4IGK_g(
         label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
      );
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
   }

    return Unit.INSTANCE;
  }
}
