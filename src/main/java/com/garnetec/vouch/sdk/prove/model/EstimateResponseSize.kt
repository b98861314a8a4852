/*
 * Parcelable choice of how a response size is estimated: maximum, automatic with an increase and a
 * cookie flag, or a given size.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EstimateResponseSize : Parcelable {
  @Parcelize
  object EstimateResponseSizeMax : EstimateResponseSize()

  @Parcelize
  data class EstimateResponseSizeAuto(
    val increaseSize: Int,
    val includeCookies: Boolean,
  ) : EstimateResponseSize()

  @Parcelize
  data class EstimateResponseSizeManual(
    val responseSize: Int,
  ) : EstimateResponseSize()
}
