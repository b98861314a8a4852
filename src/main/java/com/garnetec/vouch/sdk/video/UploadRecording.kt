/*
 * Builds a two-part form with the MP4 file and a JSON description of the session and data source.
 * It posts the form to the sessions/video path under the AI service URL from the config. The URL
 * is checked first, so a missing one fails before any body is built. checkResponse sees the reply
 * only after the whole body has been sent.
 */
package com.garnetec.vouch.sdk.video

import java.io.File
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * POST the recording and its metadata as a multipart form to the AI service
 * URL from the config, authorised by the config's upload token. When a
 * progress callback is given, the body is wrapped to report progress.
 */
@Throws(Throwable::class)
internal suspend fun VideoVerificationAPI.uploadRecording(
    config: VideoConfigResponse,
    video: File,
    onProgress: ((Double) -> Unit)? = null,
) = withContext(Dispatchers.IO) {
    val aiUrl = config.aiServiceUrl?.toHttpUrl()
        ?: throw VideoVerificationAPIError.MissingAiServiceUrl
    val uploadUrl = aiUrl.newBuilder().addPathSegments("sessions/video").build()

    val sessionId = config.sessionId
    // ISO_INSTANT always formats in UTC with a trailing Z, so the time does not depend on the
    // device's zone.
    val executedAtString = DateTimeFormatter.ISO_INSTANT.format(Instant.now())
    val recordingPrompt = config.dataSource.instructions
    val meta = AIVerifierMeta(
        uploadedId = sessionId,
        executedAt = executedAtString,
        recordingPrompt = recordingPrompt,
        dataSource = AIVerifierMeta.DataSource2(
            id = config.dataSource.id,
            startUrl = config.dataSource.startUrl,
            instructions = config.dataSource.instructions,
            name = config.dataSource.name,
        ),
    )
    val metaJson = gson.toJson(meta)

    // A random UUID gives each upload its own boundary, which makes it unlikely to match bytes
    // inside the video.
    val multipart = MultipartBody.Builder("VouchUpload-${UUID.randomUUID()}")
        .setType(MultipartBody.FORM)
        .addFormDataPart("video", "recording.mp4", video.asRequestBody("video/mp4".toMediaType()))
        .addFormDataPart("meta", null, metaJson.toRequestBody("application/json".toMediaType()))
        .build()

    // Copying the callback into a local val lets Kotlin smart-cast it to non-null inside the
    // branch.
    val progressCallback = onProgress
    val body: RequestBody = if (progressCallback != null) {
        ProgressRequestBody(multipart, progressCallback)
    } else {
        multipart
    }

    val request = Request.Builder()
        .url(uploadUrl)
        .header("x-vouch-upload-token", config.uploadToken)
        .post(body)
        .build()
    client.newCall(request).execute().use { resp ->
        checkResponse(resp.code, resp.body?.string().orEmpty())
    }
}
