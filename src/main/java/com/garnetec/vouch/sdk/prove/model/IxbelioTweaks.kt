/*
 * Parcelable group of settings: a response size estimate and a connection variant are required,
 * while reupload and the minimal request delay may be null.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 1)
data class IxbelioTweaks(
    val estimateResponseSize: EstimateResponseSize,
    val ixbelioConnection: IxbelioConnection,
    val attachmentReupload: AttachmentReupload?,
    val minimalDelayBetweenRequests: Int?,
) : Parcelable
