/*
 * Rebuilds a Canceled request result from a Parcel by reading an int flag first. A flag of 0
 * yields a null configuration, and any other value means the configuration's data follows and is
 * read next.
 */
package com.garnetec.vouch.sdk.prove

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

internal class CanceledResultCreator : Parcelable.Creator<IxbelioRequestResult.Canceled> {
    override fun newArray(size: Int): Array<IxbelioRequestResult.Canceled?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel) =
        IxbelioRequestResult.Canceled(
            proofRequestConfiguration = when (parcel.readInt()) {
                0 -> null
                else -> ProofRequestConfiguration.CREATOR.createFromParcel(parcel)
            },
        )
}
