/*
 * ProveOutcome success holding a WebProof list, printed as Success(proofs=...).
 */
package app.prove

import com.garnetec.vouch.sdk.prove.model.WebProof

internal data class ProofsSuccess(
    val proofs: List<WebProof>,
) : ProveOutcome {
    override fun toString(): String = "Success(proofs=$proofs)"
}
