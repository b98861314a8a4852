/*
 * Draws one Tab for each DebugMenuTab entry in declaration order and marks as selected the tab
 * whose ordinal equals tabIndex. Each tab gets a remembered click callback that forwards the tab
 * to the holder's onTabSelected, and a DebugMenuTabLabel for its text. invoke unpacks the Composer
 * and change mask and delegates to renderTabs.
 */
package debugmenu2;

import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuTab;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DebugMenuTabs implements Function2 {
  public final DebugMenuState holder;
  /**
   * The ordinal of the selected tab. For example, 1 selects the second entry, and a value matching
   * no entry leaves every tab unselected.
   */
  public final int tabIndex;

  public DebugMenuTabs(int i, DebugMenuState holder) {
    this.tabIndex = i;
    this.holder = holder;
  }

  /**
   * The target of each click callback. It hands the tab to the holder, which decides what
   * selection does.
   */
  public static final Unit selectTab(DebugMenuState holder, DebugMenuTab tab) {
    holder.onTabSelected.invoke(tab);
    return Unit.INSTANCE;
  }

  public final void renderTabs(Composer composer, int changed) {
    if ((changed & 3) == 2 && composer.getSkipping()) {
        composer.skipToGroupEnd();
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-236768458, changed, -1, "com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuTabs.<anonymous> (DebugMenuActivityLayout.kt:77)");
        }

        Iterable tabs = DebugMenuTab.entries;

        Iterator iterator = tabs.iterator();
        while (iterator.hasNext()) {
            DebugMenuTab tab = (DebugMenuTab) iterator.next();
            int ordinal = tab.ordinal();

            boolean selected;
            if (ordinal == tabIndex) {
               selected = true;
            } else {
               selected = false;
            }

            composer.startReplaceGroup(787139348);
            // The callback is rebuilt when the holder instance or the tab differs from the last
            // composition, so a click never reports a stale tab or reaches an old holder. The |
            // operator runs both checks, so each one records its value in the composition.
            boolean invalid = composer.changedInstance(holder) | composer.changed(tab);
            Object remembered = composer.rememberedValue();

            if (invalid || remembered == Composer.Companion.getEmpty()) {
               remembered = (Function0)() -> {
                  return DebugMenuTabs.selectTab(holder, tab);
               };
               composer.updateRememberedValue(remembered);
            }

            composer.endReplaceGroup();
            Function0 onDebugMenuTabClick = (Function0) remembered;
            // 24576 is the change mask. The default mask 492 marks the modifier, enabled flag,
            // icon, both colors and interaction source as defaulted, so the null, false and 0L
            // placeholders passed for them are not used.
            TabKt.Tab_wqdebIU(
               selected, onDebugMenuTabClick, null, false, (Function2)ComposableLambdaKt.rememberComposableLambda(-798251022, true, (Function2)(new DebugMenuTabLabel(tab)), composer, 54), null, 0L, 0L, null, composer, 24576, 492
            );
        }
       if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
       }
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    renderTabs((Composer) obj, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }
}
