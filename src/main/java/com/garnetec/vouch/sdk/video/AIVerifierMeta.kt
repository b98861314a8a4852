package com.garnetec.vouch.sdk.video

import com.google.gson.annotations.SerializedName

/** The "meta" part of a recording upload: which session it belongs to and what was asked. */
internal data class AIVerifierMeta(
  @SerializedName("uploadedId") val uploadedId: String,
  @SerializedName("executedAt") val executedAt: String,
  @SerializedName("recordingPrompt") val recordingPrompt: String,
  @SerializedName("dataSource") val dataSource: DataSource2,
) {
  data class DataSource2(
    @SerializedName("id") val id: String,
    @SerializedName("startUrl") val startUrl: String,
    @SerializedName("instructions") val instructions: String,
    @SerializedName("name") val name: String,
  )
}
