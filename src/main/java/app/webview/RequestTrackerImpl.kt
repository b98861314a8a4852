package app.webview

import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.model.Request

/**
 * Writes each tracked step to the SDK log, with the request's one-line summary.
 */
class RequestTrackerImpl : RequestTracker {
    override fun track(label: String, request: Request) {
        VouchLog.logDebug("RequestTracker $label: ${request.summary()}")
    }

    override fun track(label: String) {
        VouchLog.logDebug("RequestTracker $label")
    }
}
