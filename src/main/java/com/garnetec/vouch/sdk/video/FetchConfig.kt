/*
 * Loads the video configuration for one proof request with a GET on the IO dispatcher, then parses
 * the JSON reply into a VideoConfigResponse.
 */
package com.garnetec.vouch.sdk.video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

@Throws(Throwable::class)
internal suspend fun VideoVerificationAPI.fetchConfig(proofId: String): VideoConfigResponse {
    return withContext(Dispatchers.IO) {
        // addPathSegment encodes reserved characters in proofId, so "a/b" becomes
        // .../proof-request/a%2Fb/video-config rather than adding an extra segment.
        val url = baseUrl.toHttpUrl().newBuilder()
            .addPathSegments("api/proof-request")
            .addPathSegment(proofId)
            .addPathSegment("video-config")
            .build()
        val request = Request.Builder().url(url).get().build()
        client.newCall(request).execute().use { resp ->
            val text = resp.body?.string().orEmpty()
            checkResponse(resp.code, text)
            // Parsing happens only after checkResponse returns, and any Gson failure is wrapped as
            // Decode.
            try {
                gson.fromJson(text, VideoConfigResponse::class.java)
            } catch (t: Throwable) {
                throw VideoVerificationAPIError.Decode(t)
            }
        }
    }
}
