/*
 * FallbackBase outcome wrapping an SDK error; its toString prints it as Failure.
 */
package app.proving

import com.garnetec.vouch.sdk.VouchSdkError

data class SniffRequestsFailure(
    val error: VouchSdkError
) : FallbackBase() {
    override fun toString(): String = "Failure(error=$error)"
}
