/*
 * Reads the current state of one proof request with a GET on the IO dispatcher and parses the
 * reply into a ProofRequestStateResponse.
 */
package com.garnetec.vouch.sdk.video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

@Throws(Throwable::class)
internal suspend fun VideoVerificationAPI.fetchState(proofId: String): ProofRequestStateResponse {
    return withContext(Dispatchers.IO) {
        val url = baseUrl.toHttpUrl().newBuilder()
            .addPathSegments("api/proof-request")
            .addPathSegment(proofId)
            .addPathSegment("state")
            .build()
        // The body text is read before use closes the response, so the same string reaches
        // checkResponse and Gson.
        val request = Request.Builder().url(url).get().build()
        client.newCall(request).execute().use { resp ->
            val text = resp.body?.string().orEmpty()
            checkResponse(resp.code, text)
            // A Gson failure, such as malformed JSON, is rethrown as Decode with its cause, and
            // the cause's message appears in the error text.
            try {
                gson.fromJson(text, ProofRequestStateResponse::class.java)
            } catch (t: Throwable) {
                throw VideoVerificationAPIError.Decode(t)
            }
        }
    }
}
