/*
 * Rebuilds an AttachmentReupload from a parcel by reading two strings, two optional ints and a
 * boolean in fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.AttachmentReupload

class AttachmentReuploadCreator : Parcelable.Creator<AttachmentReupload> {
    /**
     * Each range bound is a flag int, followed by the value only when the flag is nonzero, so 1,
     * 512 gives 512 and 0 gives null.
     */
    override fun createFromParcel(parcel: Parcel): AttachmentReupload =
        AttachmentReupload(
            urlPattern = parcel.readString(),
            method = parcel.readString(),
            responseByteRangeStart = if (parcel.readInt() == 0) null else parcel.readInt(),
            responseByteRangeEnd = if (parcel.readInt() == 0) null else parcel.readInt(),
            withAdditionalHeaders = parcel.readInt() != 0,
        )

    override fun newArray(size: Int): Array<AttachmentReupload?> = arrayOfNulls(size)
}
