package com.garnetec.vouch.sdk.video

import com.google.gson.annotations.SerializedName

/** State of a proof request as returned by the backend. */
internal data class ProofRequestStateResponse(
  @SerializedName("status") val status: String,
  @SerializedName("origin") val origin: String?,
  @SerializedName("failureReason") val failureReason: String?,
)
