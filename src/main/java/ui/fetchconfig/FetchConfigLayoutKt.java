/*
 * Composable wrapper that passes an opening-screen config, a finalized flag and a modifier
 * unchanged to OpeningScreenLayout inside a restart group. It builds per-argument change flags and
 * skips when nothing changed. Otherwise it resolves a defaulted modifier to Modifier.Companion and
 * draws the layout. Afterwards it registers a restart lambda that calls the function again with
 * the caller's flags.
 */
package ui.fetchconfig;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig;
import com.garnetec.vouch.sdk.ui.views.OpeningScreenLayoutKt;

import kotlin.Unit;

public abstract class FetchConfigLayoutKt {

    public static final void OpeningScreenFetchConfigLayout(OpeningScreenConfig config, boolean finalized, Modifier modifier, Composer $composer, int $changed, int $default) {
        Composer $composer2;
        Composer $composer3 = $composer.startRestartGroup(-1600620348);
        // Change flags per argument: 4 = changed, 2 = unchanged, 6 = default value used
        int $dirty2 = $changed;
        // For config, a set $default bit 1 ORs in 6; otherwise, when the caller left the slot at
        // 0, the composer picks 4 or 2. finalized and modifier repeat this in slots shifted by 3
        // and 6 bits.
        if (($default & 1) != 0) {
            $dirty2 |= 6;
        } else if (($changed & 6) == 0) {
            $dirty2 |= $composer3.changed(config) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty2 |= 48;
        } else if (($changed & 48) == 0) {
            $dirty2 |= $composer3.changed(finalized) ? 32 : 16;
        }
        int i = $default & 4;
        if (i != 0) {
            $dirty2 |= 384;
        } else if (($changed & 384) == 0) {
            $dirty2 |= $composer3.changed(modifier) ? 256 : 128;
        }
        // Mask 147 keeps bit 0 and the low bit of each slot, so a result of 146 means every
        // argument is unchanged or defaulted and no recompose is forced. A changed argument (4, 32
        // or 256) clears its low bit, and the layout is composed.
        if (($dirty2 & 147) == 146 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
            $composer2 = $composer3;
        } else {
            Modifier modifier2 = i != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1600620348, $dirty2, -1, "com.garnetec.vouch.sdk.ui.screens.proving.fetchconfig.OpeningScreenFetchConfigLayout (FetchConfigLayout.kt:18)");
            }
            $composer2 = $composer3;
            // 1022 drops bit 0 and forwards all nine argument bits, because the callee takes the
            // same three arguments in the same order.
            OpeningScreenLayoutKt.OpeningScreenLayout(config, finalized, modifier2, $composer3, $dirty2 & 1022, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Keeps the resolved modifier, so the restart lambda captures Modifier.Companion when
            // the modifier was defaulted.
            modifier = modifier2;
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier3 = modifier;
            endRestartGroup.updateScope(($composer4, $changed4) -> restartOpeningScreenFetchConfigLayout(config, finalized, modifier3, $changed, $default, $composer4, $changed4));
        }
    }

    public static final Unit restartOpeningScreenFetchConfigLayout(OpeningScreenConfig $config, boolean $finalized, Modifier $modifier, int $$changed, int $$default, Composer $composer, int $recomposeChanged) {
        // ORs in bit 0 to force the re-run to compose, and passes the caller's original $changed
        // and $default rather than $dirty2, so the flags are worked out again.
        OpeningScreenFetchConfigLayout($config, $finalized, $modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }
}
