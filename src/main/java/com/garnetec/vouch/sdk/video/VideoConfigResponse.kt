/*
 * Gson maps the backend's video proof configuration onto this class, and each serialized name
 * equals its property name. It nests one data source and an optional target.
 */
package com.garnetec.vouch.sdk.video

import com.google.gson.annotations.SerializedName

/** Video proof configuration returned by the backend. */
internal data class VideoConfigResponse(
  @SerializedName("aiServiceUrl") val aiServiceUrl: String?,
  @SerializedName("sessionId") val sessionId: String,
  @SerializedName("uploadToken") val uploadToken: String,
  @SerializedName("expiresAt") val expiresAt: String,
  @SerializedName("challengeLabel") val challengeLabel: String,
  @SerializedName("dataSource") val dataSource: DataSource,
  @SerializedName("recordingInstructions") val recordingInstructions: String?,
  @SerializedName("instructionVideoUrl") val instructionVideoUrl: String?,
  @SerializedName("redirectBackUrl") val redirectBackUrl: String?,
  @SerializedName("target") val target: Target?,
) {
  /**
   * StateCombiner reads this source's name as the state's data source name.
   */
  data class DataSource(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("startUrl") val startUrl: String,
    @SerializedName("instructions") val instructions: String,
  )

  /**
   * Optional destination given as an Android package and a deep link, either of which may be null.
   */
  data class Target(
    @SerializedName("androidPackage") val androidPackage: String?,
    @SerializedName("deepLink") val deepLink: String?,
  )
}
