/*
 * Config-build outcome holding the fetch parameters; its toString prints it as Ready.
 */
package app.proving

import com.garnetec.vouch.sdk.prove.model.FetchConfigParams

data class ReadyState(
    val params: FetchConfigParams,
) : BuildConfigResult() {
    override fun toString(): String = "Ready(params=$params)"
}
