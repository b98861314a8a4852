/*
 * Holds a captured response's header list and body text, parcelable.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Response(
    val headers: List<Header>,
    val body: String
): Parcelable
