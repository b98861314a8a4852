/*
 * Sends one telemetry event as a JSON body on the IO dispatcher and waits there for the call to
 * finish. The response is closed once its status and text have been passed to checkResponse.
 */
package com.garnetec.vouch.sdk.video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts a telemetry event to `api/telemetry` on the base URL. A non-success
 * response is reported through [checkResponse].
 */
@Throws(Throwable::class)
suspend fun VideoVerificationAPI.emitRecordingUploaded(eventType: String) = withContext(Dispatchers.IO) {
    val url = baseUrl.toHttpUrl().newBuilder()
        .addPathSegments("api/telemetry")
        .build()
    val payload = TelemetryPayload(eventType)
    val body: RequestBody =
        gson.toJson(payload).toRequestBody("application/json".toMediaType())
    // The response body is read in full before use closes the response, and a missing body becomes
    // an empty string.
    val request = Request.Builder().url(url).post(body).build()
    client.newCall(request).execute().use { resp ->
        checkResponse(resp.code, resp.body?.string().orEmpty())
    }
}
