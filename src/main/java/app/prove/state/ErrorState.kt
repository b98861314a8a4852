/*
 * UI state for a failed step, holding the error, whether retry is allowed, and the retry and
 * send-logs callbacks.
 */
package app.prove.state

import app.proving.state.ProvingErrorUiModel

data class ErrorState(
    val error: ProvingErrorUiModel,
    val canRetry: Boolean,
    val onRetryClicked: () -> Unit,
    val onSendLogsClicked: () -> Unit
) : IxbelioUiState {
    override fun toString(): String =
        "Error(error=$error, canRetry=$canRetry, onRetryClicked=$onRetryClicked, onSendLogsClicked=$onSendLogsClicked)"
}
