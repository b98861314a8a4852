/*
 * Writes a layout node's measure policy and its resolved composition locals into the composition.
 * Each value goes through its own composer and the matching setter from ComposeUiNode's companion.
 * Updater.set applies the setter only when inserting or when the value differs from the one
 * stored.
 */
package app.fentenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;

public abstract class MeasurePolicyUpdater {
  public static void applyLayoutUpdates(ComposeUiNode$Companion companion,
                                        Composer composer,
                                        MeasurePolicy measure,
                                        Composer localsComposer,
                                        CompositionLocalMap map) {
    Updater.set_impl(composer, measure, companion.getSetMeasurePolicy());
    Updater.set_impl(localsComposer, map, companion.getSetResolvedCompositionLocals());
  }
}
