package app.prove.state

import app.ixbelio.IxbelioProgress

data class LoadingState(val progress: IxbelioProgress) : IxbelioUiState {
    /**
     * Logs as Loading(...) instead of the generated LoadingState(...) form.
     */
    override fun toString(): String = "Loading(progress=$progress)"
}
