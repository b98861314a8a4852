/*
 * UI state wrapping a progress value, printed as "Loading(...)".
 */
package app.prove.state

import app.ixbelio.ProgressState

data class LoadingState(val progress: ProgressState) : IxbelioUiState {
    override fun toString(): String = "Loading(progress=$progress)"
}
