package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ixbelioUrl may be null; the other fields are always required.
 */
@Parcelize
data class RequestAttachment(
    val sourceUrl: String,
    val fileName: String,
    val mimeType: String,
    val ixbelioUrl: String?
): Parcelable
