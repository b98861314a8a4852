/*
 * Download outcome carrying the SDK error; its toString prints it as Failure.
 */
package app.proving

import com.garnetec.vouch.sdk.VouchSdkError

data class FailureState(
    val error: VouchSdkError,
) : DownloadResult() {
    override fun toString(): String = "Failure(error=$error)"
}
