package debugmenu2

import com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuTab

/**
 * Groups UI state and callbacks for the debug menu.
 */
data class DebugMenuState(
    val selectedTab: DebugMenuTab,
    val logs: List<String>,
    val statusMessage: String?,
    val isStatusError: Boolean,
    val isProcessing: Boolean,
    val isWebViewOverlayDisabled: Boolean,
    val onTabSelected: (DebugMenuTab) -> Unit,
    val onRefreshLogs: () -> Unit,
    val onCopyAllLogs: () -> Unit,
    val onClearCookies: () -> Unit,
    val onSendLogs: () -> Unit,
    val onToggleWebViewOverlay: () -> Unit,
)
