/*
 * Sealed hierarchy of two Parcelable connection settings; both carry closeSocketAfter and
 * repairJson, and only the manual variant adds maxOnlineSize, so a when over them is exhaustive.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 1)
sealed class IxbelioConnection : Parcelable {
    @Parcelize
    data class IxbelioConnectionManual(
        val maxOnlineSize: Int,
        val closeSocketAfter: Int?,
        val repairJson: Boolean,
    ) : IxbelioConnection()

    @Parcelize
    data class IxbelioConnectionAuto(
        val closeSocketAfter: Int?,
        val repairJson: Boolean,
    ) : IxbelioConnection()
}
