/*
 * ConfigurationResult success holding a ProofRequestConfiguration; toString drops the class name
 * and prints Success(proofRequestConfiguration=...).
 */
package app.prove

import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

data class ConfigurationSuccess(
    val proofRequestConfiguration: ProofRequestConfiguration,
) : ConfigurationResult {
    override fun toString(): String = "Success(proofRequestConfiguration=$proofRequestConfiguration)"
}
