package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.RedactionConfig
import com.garnetec.vouch.sdk.prove.model.RequestRedactionConfig
import com.garnetec.vouch.sdk.prove.model.ResponseRedactionConfig

class RedactionConfigCreator : Parcelable.Creator<RedactionConfig> {
    /**
     * Request is read before response. Both are always present here, whereas Ixbelio guards
     * its RedactionConfig with a flag.
     */
    override fun createFromParcel(parcel: Parcel): RedactionConfig =
        RedactionConfig(
            request = RequestRedactionConfig.CREATOR.createFromParcel(parcel),
            response = ResponseRedactionConfig.CREATOR.createFromParcel(parcel),
        )

    override fun newArray(size: Int): Array<RedactionConfig?> = arrayOfNulls(size)
}
