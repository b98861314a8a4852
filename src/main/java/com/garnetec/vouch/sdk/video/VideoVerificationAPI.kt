package com.garnetec.vouch.sdk.video

import com.google.gson.Gson
import okhttp3.OkHttpClient

/**
 * The video verification calls (FetchConfig.kt, FetchState.kt, EmitRecordingUploaded.kt,
 * UploadRecording.kt) share this client. baseUrl is the backend's origin, without "/api".
 */
class VideoVerificationAPI(val baseUrl: String) {
    val client: OkHttpClient = OkHttpClient()
    val gson: Gson = Gson()

    /**
     * Any status outside 2xx throws Http with the body text.
     */
    fun checkResponse(code: Int, body: String) {
        if (code !in 200..299) {
            throw VideoVerificationAPIError.Http(code, body)
        }
    }
}
