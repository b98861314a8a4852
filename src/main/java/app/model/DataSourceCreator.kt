/*
 * Rebuilds a DataSource from a parcel by reading sixteen fields in fixed order, so a writer must
 * emit them in exactly this sequence.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.DataSource
import java.util.UUID

class DataSourceCreator : Parcelable.Creator<DataSource> {
    /**
     * Booleans are ints where any nonzero value is true, and the three string lists come from
     * createStringArrayList and may be null. The id cast throws if the value is missing or not a
     * UUID.
     */
    override fun createFromParcel(parcel: Parcel): DataSource =
        DataSource(
            id = parcel.readSerializable() as UUID,
            url = parcel.readString(),
            location = parcel.readString(),
            name = parcel.readString(),
            callbackUrl = parcel.readString(),
            userAgent = parcel.readString(),
            credentials = parcel.readInt() != 0,
            attachment = parcel.readString(),
            fallback = parcel.readString(),
            needsMagicLink = parcel.readInt() != 0,
            blacklist = parcel.createStringArrayList(),
            userTriggered = parcel.createStringArrayList(),
            successCondition = parcel.createStringArrayList(),
            isDirectFetch = parcel.readInt() != 0,
            privacyPolicyUrl = parcel.readString(),
            termsAndConditionsUrl = parcel.readString(),
        )

    override fun newArray(size: Int): Array<DataSource?> = arrayOfNulls(size)
}
