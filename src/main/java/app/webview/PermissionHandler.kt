/*
 * Holds permission check and request lambdas, plus callbacks assigned later for grant and denial
 * results.
 */
package app.webview

class PermissionHandler(
    val isPermissionGranted: () -> Boolean,
    val launchPermissionRequest: (android.webkit.WebChromeClient.FileChooserParams?) -> Unit,
) {
    var onGrantedCallback: (() -> Unit)? = null
    var onDeniedCallback: (() -> Unit)? = null
}
