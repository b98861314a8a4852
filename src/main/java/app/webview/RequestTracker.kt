package app.webview

import com.garnetec.vouch.sdk.prove.model.Request

/**
 * Records the steps a sniffed request goes through, from capture to matching.
 */
interface RequestTracker {
    fun track(label: String, request: Request)

    fun track(label: String)
}
