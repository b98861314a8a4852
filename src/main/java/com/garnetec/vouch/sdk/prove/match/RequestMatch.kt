package com.garnetec.vouch.sdk.prove.match

import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.Request
import kotlinx.parcelize.Parcelize

/**
 * Pairs a matched request with its ixbelio and formatted outputs; Parcelable for handing
 * across Android components.
 */
@Parcelize
data class RequestMatch(
    val request: Request,
    val ixbelio: Ixbelio,
    val formattedOutputs: List<FormattedOutput>
) : Parcelable
