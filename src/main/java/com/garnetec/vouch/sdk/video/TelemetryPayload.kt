package com.garnetec.vouch.sdk.video

import com.google.gson.annotations.SerializedName

/** Body of the video flow's telemetry call. */
internal data class TelemetryPayload(
  @SerializedName("eventType") val eventType: String,
)
