/*
 * Rebuilds a failed sniff-requests result from a parcel, reading fields in a fixed order.
 */
package com.garnetec.vouch.sdk.prove

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

class FailureResultCreator2 : Parcelable.Creator<SniffRequestsActivityResult.Failure> {

    override fun newArray(size: Int) = arrayOfNulls<SniffRequestsActivityResult.Failure?>(size)

    /**
     * The zero-means-null flag and optional configuration come before the message string, so
     * reading out of that order would misalign every later field.
     */
    override fun createFromParcel(parcel: Parcel) = SniffRequestsActivityResult.Failure(
        proofRequestConfiguration = if (parcel.readInt() == 0) null else ProofRequestConfiguration.CREATOR.createFromParcel(parcel),
        message = parcel.readString()
    )
}
