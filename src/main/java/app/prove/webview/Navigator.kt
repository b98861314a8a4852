package app.prove.webview

/**
 * What the WebView screen can ask of the flow that hosts it.
 */
interface Navigator {
    /** Opens the diagnostic logs. */
    fun showFenteNia()
}
