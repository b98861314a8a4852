/*
 * Rebuilds a canceled sniff-requests result from a parcel.
 */
package com.garnetec.vouch.sdk.prove

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

class CanceledResultCreator2 : Parcelable.Creator<SniffRequestsActivityResult.Canceled> {

    override fun newArray(size: Int) = arrayOfNulls<SniffRequestsActivityResult.Canceled?>(size)

    /**
     * A zero int flag means no configuration follows and the result gets null; any other value
     * means its fields are read next.
     */
    override fun createFromParcel(parcel: Parcel) = SniffRequestsActivityResult.Canceled(
        proofRequestConfiguration = if (parcel.readInt() == 0) null else ProofRequestConfiguration.CREATOR.createFromParcel(parcel)
    )
}
