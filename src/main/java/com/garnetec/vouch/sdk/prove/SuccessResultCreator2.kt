/*
 * Rebuilds a successful sniff-requests result from a parcel: its configuration first, then its
 * request matches.
 */
package com.garnetec.vouch.sdk.prove

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

class SuccessResultCreator2 : Parcelable.Creator<SniffRequestsActivityResult.Success> {

    override fun newArray(size: Int) = arrayOfNulls<SniffRequestsActivityResult.Success?>(size)

    override fun createFromParcel(parcel: Parcel): SniffRequestsActivityResult.Success {
        // The configuration has no presence flag, so it is read unconditionally; the match count
        // is read next, e.g. 3 reads three matches in turn, and 0 gives an empty list.
        return SniffRequestsActivityResult.Success(
            proofRequestConfiguration = ProofRequestConfiguration.CREATOR.createFromParcel(parcel),
            requestMatches = List(parcel.readInt()) { RequestMatch.CREATOR.createFromParcel(parcel) }
        )
    }
}
