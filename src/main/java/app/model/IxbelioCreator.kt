/*
 * Rebuilds an Ixbelio from a parcel and hands nested parts to their own creators in a fixed order:
 * strings, encoding, an optional redaction config, tweaks, a counted output list, then the mode by
 * name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.Encoding
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.IxbelioMode
import com.garnetec.vouch.sdk.prove.model.IxbelioOutput
import com.garnetec.vouch.sdk.prove.model.IxbelioTweaks
import com.garnetec.vouch.sdk.prove.model.RedactionConfig

class IxbelioCreator : Parcelable.Creator<Ixbelio> {
    /**
     * redactionConfig is guarded by a flag int, but tweaks is not and is always read; mode throws
     * on a null or unknown name.
     */
    override fun createFromParcel(parcel: Parcel): Ixbelio =
        Ixbelio(
            requestId = parcel.readString(),
            requestHash = parcel.readString(),
            target = parcel.readString(),
            location = parcel.readString(),
            userAgent = parcel.readString(),
            encoding = parcel.readParcelable<Encoding>(Ixbelio::class.java.classLoader),
            redactionConfig = if (parcel.readInt() == 0) null else RedactionConfig.CREATOR.createFromParcel(parcel),
            tweaks = IxbelioTweaks.CREATOR.createFromParcel(parcel),
            outputsToBeChecked =
                List(parcel.readInt()) {
                    // The list size comes from the preceding int, so a count of 2 reads two
                    // outputs back to back and 0 yields an empty list.
                    IxbelioOutput.CREATOR.createFromParcel(parcel)
                },
            mode = IxbelioMode.valueOf(parcel.readString()!!),
        )

    override fun newArray(size: Int): Array<Ixbelio?> = arrayOfNulls(size)
}
