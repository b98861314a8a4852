/*
 * Rebuilds a Failure request result from a Parcel in a fixed order: first an int flag, where 0
 * means no configuration, then the configuration's own data if the flag is nonzero, then the
 * optional message string.
 */
package com.garnetec.vouch.sdk.prove

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

internal class FailureResultCreator : Parcelable.Creator<IxbelioRequestResult.Failure> {
    override fun newArray(size: Int): Array<IxbelioRequestResult.Failure?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel) =
        IxbelioRequestResult.Failure(
            proofRequestConfiguration = when (parcel.readInt()) {
                0 -> null
                else -> ProofRequestConfiguration.CREATOR.createFromParcel(parcel)
            },
            message = parcel.readString(),
        )
}
