/*
 * Settings for an overlay: optional text, a logo flag and a timeout in milliseconds.
 */
package app.webview

data class OverlayOptions(
    val text: String?,
    val withVouchLogo: Boolean,
    val timeoutMs: Int,
)
