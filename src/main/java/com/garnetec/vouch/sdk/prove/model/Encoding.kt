/*
 * Two parcelable encoding choices, identity or gzip, held as singleton cases of a sealed class.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Encoding : Parcelable {
  @Parcelize
  object Identity : Encoding()

  @Parcelize
  object Gzip : Encoding()
}
