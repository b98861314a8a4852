/*
 * Rebuilds an IxbelioOutput from a parcel by reading resultName and then resultType, both as
 * nullable strings.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.IxbelioOutput

class IxbelioOutputCreator : Parcelable.Creator<IxbelioOutput> {
    override fun createFromParcel(parcel: Parcel): IxbelioOutput =
        IxbelioOutput(
            resultName = parcel.readString(),
            resultType = parcel.readString(),
        )

    override fun newArray(size: Int): Array<IxbelioOutput?> = arrayOfNulls(size)
}
