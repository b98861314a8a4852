package app.webview

/**
 * Asks the host for a permission the page wants (the camera) and answers through one of the two
 * callbacks.
 */
interface PermissionGate : CallbackRegistrar {
    override fun register(onGranted: () -> Unit, onDenied: () -> Unit)
}
