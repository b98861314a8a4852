/*
 * Composable content that emits a Box layout node and draws the browser window icon inside it with
 * the captured tint. It builds the node by hand: it resolves a measure policy, the composite key
 * hash, the composition locals and the materialized modifier, then creates or reuses the node,
 * sets those values, composes the icon as its child and closes the node.
 */
package app.ui.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import app.fentenia.ComposeNodeUpdater;
import app.fentenia.MeasurePolicyUpdater;

import com.garnetec.vouch.sdk.ui.views.OverlayComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WarningBrowserIconContent implements Function2 {
    /**
     * Tint as a packed Compose Color long, fixed at construction and read on every composition.
     */
    public final long $tint;

    public WarningBrowserIconContent(long j) {
        this.$tint = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1671276541, $changed, -1, "com.garnetec.vouch.sdk.ui.views.WarningBrowserIcon.<anonymous>.<anonymous> (OverlayComponents.kt:158)");
            }
            // Offsets of -20 dp on x and -15 dp on y move the box left and up from where its
            // parent places it.
            Modifier iconModifier = OffsetKt.offset_VpY3zN4(Modifier.Companion, Dp.constructor_impl(-20), Dp.constructor_impl(-15));
            long tint = this.$tint;
            // Box layout node, emitted by hand
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // Folds the composer's long key hash to an int with Long.hashCode before it is stored
            // on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, iconModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            // When the composer's applier is not an Applier, invalidApplier is called before any
            // node work.
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node is
            // reused, so the setters below must run on both paths.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer updater = Updater.constructor_impl($composer);
            MeasurePolicyUpdater.setMeasurePolicy(companion, updater, measurePolicy, updater, localMap);
            // The composite-key-hash call is an argument, so it runs before set_impl applies the
            // materialized modifier.
            Updater.set_impl(updater, materializedModifier, ComposeNodeUpdater.setCompositeKeyHash(companion, updater, compositeKeyHash, updater));
            BoxScopeInstance instance = BoxScopeInstance.INSTANCE;
            OverlayComponentsKt._access$BrowserWindowIcon_ek8zF_U(tint, $composer, 0);
            // Closes the node opened by startReusableNode. The icon is composed before this line,
            // so it becomes the box's child.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
