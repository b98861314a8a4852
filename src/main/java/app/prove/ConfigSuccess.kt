/*
 * ProofConfigResult success wrapping a ProofRequestConfiguration; toString prints
 * Success(config=...) without the class name.
 */
package app.prove

import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

internal data class ConfigSuccess(
    val config: ProofRequestConfiguration,
) : ProofConfigResult {
    override fun toString(): String = "Success(config=$config)"
}
