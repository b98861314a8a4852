/*
 * Rebuilds a Response from a parcel: a header count, that many Header entries, then the body
 * string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.Header
import com.garnetec.vouch.sdk.prove.model.Response

class ResponseCreator : Parcelable.Creator<Response> {
    override fun createFromParcel(parcel: Parcel): Response =
        Response(
            headers = List(parcel.readInt()) {
                // A count of 3 reads three headers before the body, and 0 reads none.
                Header.CREATOR.createFromParcel(parcel)
            },
            body = parcel.readString()
        )

    override fun newArray(size: Int): Array<Response?> = arrayOfNulls(size)
}
