/*
 * Screen snapshot: log lines, upload message, error and busy flags, and the send and refresh
 * callbacks.
 */
package app.fentenia

data class FenteNiaState(
    val logs: List<String?>,
    val uploadMessage: String?,
    val isError: Boolean,
    val isProcessing: Boolean,
    val onSend: () -> Unit,
    val onRefresh: () -> Unit,
)
