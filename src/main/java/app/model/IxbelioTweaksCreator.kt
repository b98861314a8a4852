/*
 * Rebuilds IxbelioTweaks from a parcel: two parcelables resolved with this class's loader, an
 * optional AttachmentReupload and an optional delay.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.AttachmentReupload
import com.garnetec.vouch.sdk.prove.model.EstimateResponseSize
import com.garnetec.vouch.sdk.prove.model.IxbelioConnection
import com.garnetec.vouch.sdk.prove.model.IxbelioTweaks

class IxbelioTweaksCreator : Parcelable.Creator<IxbelioTweaks> {
    /**
     * Both optional fields use a flag int, and only a nonzero flag triggers the read, so 1, 300
     * yields a delay of 300 while 0 gives null and reads nothing more.
     */
    override fun createFromParcel(parcel: Parcel): IxbelioTweaks =
        IxbelioTweaks(
            responseEstimation = parcel.readParcelable<EstimateResponseSize>(IxbelioTweaks::class.java.classLoader),
            connectionOption = parcel.readParcelable<IxbelioConnection>(IxbelioTweaks::class.java.classLoader),
            attachmentReupload = if (parcel.readInt() == 0) null else AttachmentReupload.CREATOR.createFromParcel(parcel),
            minimalDelayBetweenRequests = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

    override fun newArray(size: Int): Array<IxbelioTweaks?> = arrayOfNulls(size)
}
