/*
 * Renders a debug screen that is driven entirely by a DebugMenuState: a title, a tab row, and then
 * either an options panel or a logs panel, chosen by the selected tab. Every user action is passed
 * to a callback held in the state, and none of these functions changes the state itself.
 * isProcessing disables every VouchButton and also shows a loader overlay. statusMessage and
 * isStatusError drive a message line that appears under both panels.
 */
package debugmenu2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.components.LogsBox
import com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuTab
import app.ui.components.VouchCircularProgressIndicator
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.theme.ErrorText
import com.garnetec.vouch.sdk.ui.theme.PrimaryOverlay
import com.garnetec.vouch.sdk.ui.views.VouchButton

@Composable
internal fun DebugMenuLayout(
    state: DebugMenuState,
    modifier: Modifier = Modifier
) {
    // Box stacks its children in order, so the overlay declared after the Column is drawn on top
    // of it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = overridableStringResource(R.string.debug_menu_title),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            DebugMenuTabs(state)
            Spacer(modifier = Modifier.height(16.dp))
            // Each DebugMenuTab entry needs its own branch here; a new entry also appears
            // automatically in DebugMenuTabs.
            when (state.selectedTab) {
                DebugMenuTab.Options -> DebugMenuOptions(state)
                DebugMenuTab.Logs -> DebugMenuLogs(state)
            }
        }
        // Full-screen overlay with a loader while an action is running
        if (state.isProcessing) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(PrimaryOverlay)
            ) {
                VouchCircularProgressIndicator(
                    resId = R.drawable.loader,
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}

@Composable
internal fun DebugMenuTabs(state: DebugMenuState) {
    // Tabs are emitted in the order of DebugMenuTab.entries, so the ordinal equals the tab's
    // position in the row. For example, a selectedTab with ordinal 1 highlights the second tab.
    val selectedIndex = state.selectedTab.ordinal
    TabRow(
        selectedTabIndex = selectedIndex,
        tabs = {
            DebugMenuTab.entries.forEach { tab ->
                Tab(
                    selected = tab.ordinal == selectedIndex,
                    onClick = { state.onTabSelected(tab) },
                    text = { Text(tab.name) }
                )
            }
        }
    )
}

@Composable
internal fun DebugMenuOptions(state: DebugMenuState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each action button is disabled while isProcessing is true, so a second action cannot be
        // started while the overlay is showing.
        VouchButton(
            text = overridableStringResource(R.string.debug_menu_copy_all_logs),
            enabled = !state.isProcessing,
            onClick = state.onCopyAllLogs
        )
        VouchButton(
            text = overridableStringResource(R.string.debug_menu_clear_cookies),
            enabled = !state.isProcessing,
            onClick = state.onClearCookies
        )
        VouchButton(
            text = overridableStringResource(R.string.debug_menu_send_logs),
            enabled = !state.isProcessing,
            onClick = state.onSendLogs
        )
        // The label names the action the button will perform, not the current setting: when the
        // overlay is disabled, the button offers to enable it.
        val webViewOverlayText =
            if (state.isWebViewOverlayDisabled)
                overridableStringResource(R.string.debug_menu_enable_webview_overlay)
            else
                overridableStringResource(R.string.debug_menu_disable_webview_overlay)
        VouchButton(
            text = webViewOverlayText,
            enabled = !state.isProcessing,
            onClick = state.onToggleWebViewOverlay
        )
        // The same StatusMessage is placed under both panels, so a result stays visible after
        // switching tabs.
        StatusMessage(state)
    }
}

@Composable
internal fun DebugMenuLogs(state: DebugMenuState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // LogsBox shows state.logs as they are; the text only changes when onRefreshLogs or other
        // code updates the state.
        LogsBox(state.logs)
        Spacer(modifier = Modifier.height(8.dp))

        VouchButton(
            text = overridableStringResource(R.string.log_preview_refresh_button_title),
            onClick = state.onRefreshLogs,
            enabled = !state.isProcessing
        )

        StatusMessage(state)
    }
}

@Composable
internal fun StatusMessage(state: DebugMenuState) {
    // A null message renders nothing at all, while an empty string still produces a padded, blank
    // line.
    val message = state.statusMessage ?: return
    Text(
        text = message,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = if (state.isStatusError) ErrorText else MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge
    )
}
