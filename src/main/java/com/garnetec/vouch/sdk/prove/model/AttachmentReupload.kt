/*
 * A Parcelable value giving a reupload destination, a method, nullable byte-range bounds and a
 * header-reuse flag.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachmentReupload(
    val destinationAddress: String,
    val method: String,
    val byteRangeStart: Int?,
    val byteRangeEnd: Int?,
    val reuseHeaders: Boolean
) : Parcelable
