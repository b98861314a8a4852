/*
 * Groups the SDK's network failures under IOException, so one catch covers HTTP errors, a missing
 * AI URL and undecodable replies.
 */
package com.garnetec.vouch.sdk.video

import java.io.IOException

sealed class VideoVerificationAPIError(message: String) : IOException(message) {
    data class Http(val status: Int, val bodyText: String) :
        VideoVerificationAPIError("HTTP $status: $bodyText")

    object MissingAiServiceUrl :
        VideoVerificationAPIError("Vouch did not return an AI verifier URL — backend misconfigured.")

    data class Decode(val underlying: Throwable) :
        VideoVerificationAPIError("Failed to decode response: ${underlying.message}")
}
