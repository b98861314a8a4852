package app.matcher

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.match.FormattedOutput
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.Request

/**
 * Reads the request, then the ixbelio, then the formatted outputs. The order must mirror how
 * the writer laid out the parcel.
 */
class RequestMatchCreator : Parcelable.Creator<RequestMatch> {
    override fun createFromParcel(parcel: Parcel): RequestMatch =
        RequestMatch(
            request = parcel.readParcelable<Request>(RequestMatch::class.java.classLoader),
            ixbelio = Ixbelio.CREATOR.createFromParcel(parcel),
            formattedOutput =
                List<FormattedOutput>(parcel.readInt()) {
                    // The int read just before sets the list size, and each element consumes its
                    // own fields in turn.
                    FormattedOutput.CREATOR.createFromParcel(parcel)
                },
        )

    override fun newArray(size: Int): Array<out RequestMatch?> = arrayOfNulls(size)
}
