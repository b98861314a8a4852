/*
 * Renders the proving flow for an activity by reading the view model's current screen state and
 * wrapping the scaffold in VouchTheme. Two remembered slots, the last browsing state and a stored
 * overlay transition, survive recomposition. When a browsing state showing a ProcessingWebView is
 * followed by a ProvingState, a transition snapshot is built from the pair. The snapshot and both
 * slots go to the activity's effect whenever the state type changes. The scaffold receives
 * whichever transition applies.
 */
package com.garnetec.vouch.sdk.ui.screens.proving

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import app.prove.webview.ProcessingWebView
import app.proving.state.BrowsingState
import app.proving.state.FlowStateContent
import app.proving.state.OverlayToProvingTransition
import app.proving.state.ProvingScaffoldContent
import app.proving.state.ProvingState

import com.garnetec.vouch.sdk.ui.theme.VouchTheme

@Composable
fun ProvingFlowActivityContent(activity: ProvingFlowActivity) {

    val viewModel: ProvingFlowViewModel = activity.viewModel

    val screenState = viewModel.state.value
    val uiState = screenState.content

    // Starts as null, so on first composition there is no earlier browsing state and no snapshot
    // can be built.
    val webViewState = remember { mutableStateOf<FlowStateContent?>(null) }
    val previousWebView = webViewState.value
    val activeWebView = previousWebView as? BrowsingState
    val webViewUiState = activeWebView?.webViewUiState as? ProcessingWebView
    val provingState = uiState as? ProvingState
    // Transition from the previously shown browsing state into the current proving state.
    val overlaySnapshot = if (activeWebView != null && webViewUiState != null && provingState != null) {
        OverlayToProvingTransition(
            source = activeWebView,
            sourceOverlay = webViewUiState,
            target = provingState,
        )
    } else {
        null
    }
    val overlayState = remember { mutableStateOf<OverlayToProvingTransition?>(null) }

    val isProvingState = uiState is ProvingState
    // A stored transition wins over the fresh snapshot. For example, browsing with a
    // ProcessingWebView and then ProvingState builds a snapshot, but it is used only if
    // overlayState is still null. Any non-proving state gets no transition.
    val provingTransitionState = if (isProvingState) {
        overlayState.value ?: overlaySnapshot
    } else {
        null
    }

    // Keyed on the state's class, so the effect restarts only when the state type changes, not
    // when a new instance of the same type arrives.
    LaunchedEffect(uiState::class) {
        activity.ProvingFlowActivityOnCreateEffect(
            uiState = uiState,
            overlaySnapshot = overlaySnapshot,
            previousOverlayState = overlayState,
            previousWebViewState = webViewState,
        )
    }

    VouchTheme(viewModel.appearance) {
        // ProvingScaffoldContent returns a composable that is invoked at once with the trailing
        // ().
        ProvingScaffoldContent(
            state = uiState,
            activity = activity,
            transition = provingTransitionState,
            screenState = screenState,
        )()
    }
}
