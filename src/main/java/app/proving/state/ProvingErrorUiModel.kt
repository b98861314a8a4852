/*
 * Holds the four proving error screen texts and the ordered detail lines that ProvingErrorMapper
 * produces.
 */
package app.proving.state

data class ProvingErrorUiModel(
    val screenTitle: String,
    val screenDescription: String,
    val errorTitle: String,
    val errorDescription: String,
    val details: List<String>,
)
