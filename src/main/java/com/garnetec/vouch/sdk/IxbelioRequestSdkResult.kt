/*
 * Parcelable outcome of a request: success always carries the request id, while failure and
 * cancellation may lack one, and failure may add a message.
 */
package com.garnetec.vouch.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

sealed class IxbelioRequestSdkResult : Parcelable {
    @Parcelize
    data class Success(val requestId: UUID) : IxbelioRequestSdkResult()

    @Parcelize
    data class Failure(val requestId: UUID?, val message: String?) : IxbelioRequestSdkResult()

    @Parcelize
    data class Canceled(val requestId: UUID?) : IxbelioRequestSdkResult()
}
