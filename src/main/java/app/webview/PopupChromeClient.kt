/*
 * Opens each page-requested window as a new WebView inside an AlertDialog. The popup gets its own
 * PopupChromeClient, so it can open further popups, and its window.close() runs this instance's
 * releaseViews. Camera access is granted only through the optional PermissionGate, and every other
 * permission request is denied. Console output from the page is forwarded to VouchLog.
 */
package app.webview

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.translations.overridableGetString

class PopupChromeClient(
    private val context: Context,
    private val userAgent: String,
    private val permissionGate: PermissionGate?,
    private val closeWindow: () -> Unit
) : WebChromeClient() {
    /**
     * Assigned in onCreateWindow, so releaseViews acts on the most recently created popup and its
     * dialog.
     */
    private var webView: WebView? = null
    private var dialog: AlertDialog? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val newWebView = WebView(context)
        newWebView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setSupportMultipleWindows(true)
            settings.userAgentString = userAgent
        }
        newWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        WebViewSetup.enableThirdPartyCookies(newWebView)
        // This lambda becomes the child's closeWindow, so a window.close() in the popup destroys
        // that popup and dismisses its dialog here.
        newWebView.webChromeClient = PopupChromeClient(context, userAgent, permissionGate) {
            releaseViews()
        }
        newWebView.webViewClient = WebViewClient()
        webView = newWebView

        val popup = AlertDialog.Builder(context).create()
        popup.setTitle("")
        popup.setView(newWebView)
        popup.setButton(AlertDialog.BUTTON_NEGATIVE, overridableGetString(context, R.string.sniffer_close_button)) { _, _ ->
            releaseViews()
        }
        popup.show()
        // Cleared after show() so that the dialog can take focus and bring up the soft keyboard
        // for inputs inside the popup page.
        popup.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        dialog = popup

        // The opener receives the new WebView through the transport. Returning true tells the
        // WebView that the window was created.
        val transport = resultMsg?.obj as? WebView.WebViewTransport
        transport?.webView = webView
        resultMsg?.sendToTarget()
        return true
    }

    override fun onCloseWindow(window: WebView?) {
        closeWindow()
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // Only video capture is granted, even if the request also asks for other resources such as
        // audio. Without a gate, everything is denied.
        if (permissionGate != null && request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
            permissionGate.register(
                onGranted = {
                    request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                },
                onDenied = { request.deny() }
            )
        } else {
            request.deny()
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {}

    /**
     * Both console overloads log the message, using an empty string when it is null.
     */
    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
        super.onConsoleMessage(message, lineNumber, sourceID)
        VouchLog.logWebViewMessage(message ?: "")
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        VouchLog.logWebViewMessage(consoleMessage?.message() ?: "")
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * Each step has its own try, so a failure while destroying the WebView still lets the dialog
     * be dismissed.
     */
    private fun releaseViews() {
        try {
            webView?.destroy()
        } catch (ex: Exception) {
            VouchLog.logError("WebView destroyed with Error ${ex.stackTrace}")
        }
        try {
            dialog?.dismiss()
        } catch (ex: Exception) {
            VouchLog.logError("Alert dialog dismissed with Error ${ex.stackTrace}")
        }
    }
}
