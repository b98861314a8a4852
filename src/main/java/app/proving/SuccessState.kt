/*
 * Download outcome holding the proof request; its toString prints it as Success.
 */
package app.proving

import com.garnetec.vouch.sdk.ProofRequest

data class SuccessState(
    val proofRequest: ProofRequest,
) : DownloadResult() {
    override fun toString(): String = "Success(proofRequest=$proofRequest)"
}
