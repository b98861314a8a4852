/*
 * Pairs the redaction settings for request headers and query parameters.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestRedactionConfig(
    val headers: Redaction,
    val queryParams: Redaction
): Parcelable
