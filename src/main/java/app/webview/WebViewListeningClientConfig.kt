/*
 * Bundles the injected script, the allowed hosts, the color scheme and the URL regex lists for a
 * WebView client.
 */
package app.webview

data class WebViewListeningClientConfig(
    val injectedJavascript: String,
    val hostAllowList: List<String>,
    val colorScheme: WebViewColorScheme,
    val externalUrlRegexes: List<String>,
    val httpPassthroughRegexes: List<String>,
)
