/*
 * Rebuilds a RequestAttachment from a parcel by reading four nullable strings in order: extracted
 * params placeholders, URL placeholders, method and body, so a writer must use the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.RequestAttachment

class RequestAttachmentCreator : Parcelable.Creator<RequestAttachment> {
    override fun createFromParcel(parcel: Parcel): RequestAttachment =
        RequestAttachment(
            extractedParamsPlaceholders = parcel.readString(),
            urlPlaceholders = parcel.readString(),
            method = parcel.readString(),
            body = parcel.readString(),
        )

    override fun newArray(size: Int): Array<RequestAttachment?> = arrayOfNulls(size)
}
