/*
 * Pairs a URL to load with an onLoaded callback.
 */
package app.prove.webview

data class LoadUrl(val url: String, val onLoaded: () -> Unit)
