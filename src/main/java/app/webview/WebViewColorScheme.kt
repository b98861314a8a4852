/*
 * Holds the brand color and brand text color strings injected as CSS variables.
 */
package app.webview

data class WebViewColorScheme(
    val brandColor: String,
    val brandTextColor: String,
)
