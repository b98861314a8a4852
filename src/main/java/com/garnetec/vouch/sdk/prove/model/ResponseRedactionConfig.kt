/*
 * Pairs the redaction settings applied to response headers and body.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseRedactionConfig(
    val headers: Redaction,
    val body: Redaction
): Parcelable
