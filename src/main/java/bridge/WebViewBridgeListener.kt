package bridge

import app.webview.OverlayOptions
import app.webview.ProcessingTelemetry
import app.webview.ReuploadAttachment
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.Request

/**
 * What the page's bridge (WebViewListenerJsInterface, through the flow's ProveClient) hands to the
 * WebView screen, one method a message.
 */
internal interface WebViewBridgeListener {
    fun onRequestSniffed(request: Request)

    fun reportError(message: String)

    fun onReuploadAttachment(attachment: ReuploadAttachment)

    fun onProcessingTelemetry(telemetry: ProcessingTelemetry)

    /** "OpenOverlay" */
    fun onOverlayOptions(options: OverlayOptions)

    /** "CloseOverlay" */
    fun reset()

    /** "CancelProcessing" */
    fun onCancel()

    /** "RetryProcessing" */
    fun restartProvingAction()

    /** "SendLogs" */
    fun onSendLogs()

    /** "ixbelio": the page's own notarization list. */
    fun onNotarizationsUpdated(notarizations: List<Ixbelio>)
}
