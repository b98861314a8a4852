/*
 * Rebuilds a FormattedOutput from a parcel by reading two strings, result then resultId, so the
 * parcel must have been written in that same order.
 */
package app.matcher

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.match.FormattedOutput

class FormattedOutputCreator : Parcelable.Creator<FormattedOutput> {
    override fun createFromParcel(parcel: Parcel): FormattedOutput =
        FormattedOutput(
            result = parcel.readString(),
            resultId = parcel.readString(),
        )

    override fun newArray(size: Int): Array<FormattedOutput?> = arrayOfNulls(size)
}
