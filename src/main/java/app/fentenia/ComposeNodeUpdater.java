/*
 * Applies the opening updates for a Compose UI layout node. It writes the composite key hash
 * through one composer and runs the deactivated-node assertion through another. It then returns
 * the modifier setter for the caller to apply next.
 */
package app.fentenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode$Companion;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeUpdater {
  public static Function2 applyNodeUpdates(ComposeUiNode$Companion companion,
                                           Composer composer,
                                           Integer integer,
                                           Composer nodeComposer) {
    Updater.set_impl(composer, integer, companion.getSetCompositeKeyHash());
    Updater.reconcile_impl(nodeComposer,                                         companion.getApplyOnDeactivatedNodeAssertion());
    return companion.getSetModifier();
  }
}
