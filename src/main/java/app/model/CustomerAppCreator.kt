/*
 * Rebuilds a CustomerApp from a parcel: a serialized UUID, the name, a nested AppAppearance, then
 * the logo and deep link URLs.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.prove.model.CustomerApp
import java.util.UUID

class CustomerAppCreator : Parcelable.Creator<CustomerApp> {
    /**
     * The UUID cast throws if the stored value is null or another type, and appearance has no
     * presence flag, so it is always read.
     */
    override fun createFromParcel(parcel: Parcel): CustomerApp =
        CustomerApp(
            id = parcel.readSerializable() as UUID,
            name = parcel.readString(),
            appearance = AppAppearance.CREATOR.createFromParcel(parcel),
            logoUrl = parcel.readString(),
            returnDeepLinkUrl = parcel.readString(),
        )

    override fun newArray(size: Int): Array<CustomerApp?> = arrayOfNulls(size)
}
