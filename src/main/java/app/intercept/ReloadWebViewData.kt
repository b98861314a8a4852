/*
 * Carries a URL and an HTTP method as one value.
 */
package app.intercept

data class ReloadWebViewData(val url: String, val method: String)
