/*
 * Outcome of starting a proof: the created proof request or an SDK error.
 */
package com.garnetec.vouch.sdk

sealed class ProveResult {
    data class Success(
        val proofRequest: ProofRequest,
    ) : ProveResult()

    data class Failure(
        val error: VouchSdkError,
    ) : ProveResult()
}
