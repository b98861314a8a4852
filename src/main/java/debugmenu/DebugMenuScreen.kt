package debugmenu

import androidx.compose.runtime.Composable
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuViewModel
import com.garnetec.vouch.sdk.ui.theme.VouchTheme
import debugmenu2.DebugMenuScaffold

/**
 * The debug menu: its scaffold in VouchTheme for the given appearance (Kotlin form of
 * debugmenu2/DebugMenuContent2.java).
 */
@Composable
internal fun DebugMenuScreen(appearance: AppAppearance?, viewModel: DebugMenuViewModel) {
    VouchTheme(appearance) { DebugMenuScaffold(viewModel)() }
}
