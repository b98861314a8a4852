/*
 * Parcelable outcome of a sniff session with three cases. Success always carries a configuration
 * and the matched requests, Canceled and Failure allow a null configuration, and Failure also
 * carries an optional message; @Parcelize generates the parcel code for each case.
 */
package com.garnetec.vouch.sdk.prove

import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import kotlinx.parcelize.Parcelize

/**
 * Encapsulates information about a sniff session result.
 */
sealed class SniffRequestsActivityResult : Parcelable {
    @Parcelize
    data class Success(
        val proofRequestConfiguration: ProofRequestConfiguration,
        val requestMatches: List<RequestMatch>,
    ) : SniffRequestsActivityResult()

    @Parcelize
    data class Canceled(val proofRequestConfiguration: ProofRequestConfiguration?) :
        SniffRequestsActivityResult()

    @Parcelize
    data class Failure(
        val proofRequestConfiguration: ProofRequestConfiguration?,
        val message: String?,
    ) : SniffRequestsActivityResult()
}
