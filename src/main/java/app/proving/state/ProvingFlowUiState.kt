/*
 * Pairs the proving flow's screen content with optional, possibly absent, diagnostic log state.
 */
package app.proving.state

import app.fentenia.FenteNiaState

internal data class ProvingFlowUiState(
    val content: FlowStateContent,
    val diagnosticLogs: FenteNiaState?,
)
