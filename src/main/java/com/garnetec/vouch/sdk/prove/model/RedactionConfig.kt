package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Redaction configuration for the request and response.
 */
@Parcelize
data class RedactionConfig(
    val request: RequestRedactionConfig,
    val response: ResponseRedactionConfig,
) : Parcelable
