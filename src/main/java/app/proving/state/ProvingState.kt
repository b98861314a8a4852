package app.proving.state

import app.prove.state.IxbelioUiState
import app.prove.state.ProgressBrandingConfig

/**
 * Proving screen state containing branding and ixbelio UI state.
 */
data class ProvingState(
    val branding: ProgressBrandingConfig,
    val ixbelioUiState: IxbelioUiState,
) : FlowStateContent
