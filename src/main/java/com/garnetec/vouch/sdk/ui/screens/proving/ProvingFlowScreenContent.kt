/*
 * Lays out one proving screen as a full-size box tinted by an observed colour. The activity draws
 * the current flow state with the given padding and transition. The diagnostic logs modal is
 * layered above that content whenever the screen state carries logs.
 */
package com.garnetec.vouch.sdk.ui.screens.proving

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.fentenia.DiagnosticLogsModal
import app.proving.state.FlowStateContent
import app.proving.state.OverlayToProvingTransition
import app.proving.state.ProvingFlowUiState
import com.garnetec.vouch.sdk.ui.screens.fentenia.FenteNiaActivity

@Composable
internal fun ProvingFlowScreenContent(
    activity: ProvingFlowActivity,
    uiState: FlowStateContent,
    overlayState: OverlayToProvingTransition?,
    screenState: ProvingFlowUiState,
    backgroundColor: State<Color>,
    innerPadding: PaddingValues,
) {
    // Box draws children in order, so the modal declared after the flow content sits on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor.value),
        contentAlignment = Alignment.TopStart,
    ) {
        activity.ProvingFlowStateContent(
            uiState = uiState,
            innerPadding = innerPadding,
            provingTransitionState = overlayState,
        )

        // The modal is shown only while diagnosticLogs is non-null. Its header button opens the
        // logs in their own screen (FenteNiaActivity).
        screenState.diagnosticLogs?.let { diagnosticLogs ->
            DiagnosticLogsModal(
                state = diagnosticLogs,
                onDismiss = { activity.openScreen(FenteNiaActivity::class.java) },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
