/*
 * Rebuilds a Success request result from a Parcel, where a ProofRequestConfiguration is always
 * present, so unlike the canceled and failure creators it reads no presence flag first.
 */
package com.garnetec.vouch.sdk.prove

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

internal class SuccessResultCreator : Parcelable.Creator<IxbelioRequestResult.Success> {
    override fun newArray(size: Int): Array<IxbelioRequestResult.Success?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel) =
        IxbelioRequestResult.Success(
            ProofRequestConfiguration.CREATOR.createFromParcel(parcel),
        )
}
