/*
 * Overlay settings: optional text and a logo flag.
 */
package app.prove.webview

data class ProcessingOverlay(
    val text: String?,
    val withVouchLogo: Boolean
)
