/*
 * Holds two lists, web proofs and request matches; it is not Parcelable, unlike the settings
 * classes.
 */
package com.garnetec.vouch.sdk.prove.model

import androidx.compose.runtime.internal.StabilityInferred
import com.garnetec.vouch.sdk.prove.match.RequestMatch

@StabilityInferred(parameters = 0)
data class IxbelioResult(
    val webProofs: List<WebProof>,
    val requestMatches: List<RequestMatch>,
)
