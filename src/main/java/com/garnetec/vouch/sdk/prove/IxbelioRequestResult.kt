/*
 * Parcelable outcome of a proving request: Success always carries a configuration, while Failure
 * and Canceled may carry none. Failure may also add a message.
 */
package com.garnetec.vouch.sdk.prove

import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import kotlinx.parcelize.Parcelize

sealed class IxbelioRequestResult : Parcelable {

    @Parcelize
    data class Success(val proofRequestConfiguration: ProofRequestConfiguration) : IxbelioRequestResult()

    @Parcelize
    data class Failure(
        val proofRequestConfiguration: ProofRequestConfiguration?,
        val message: String?,
    ) : IxbelioRequestResult()

    @Parcelize
    data class Canceled(val proofRequestConfiguration: ProofRequestConfiguration?) : IxbelioRequestResult()
}
