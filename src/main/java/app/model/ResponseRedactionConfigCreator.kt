/*
 * Rebuilds a ResponseRedactionConfig from a parcel as two Redaction parcelables, headers then
 * body.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.Redaction
import com.garnetec.vouch.sdk.prove.model.ResponseRedactionConfig

class ResponseRedactionConfigCreator : Parcelable.Creator<ResponseRedactionConfig> {
    /**
     * Each readParcelable resolves the class with this type's loader and may return null when
     * nothing was written in that slot.
     */
    override fun createFromParcel(parcel: Parcel): ResponseRedactionConfig =
        ResponseRedactionConfig(
            headers = parcel.readParcelable<Redaction>(ResponseRedactionConfig::class.java.classLoader),
            body = parcel.readParcelable<Redaction>(ResponseRedactionConfig::class.java.classLoader),
        )

    override fun newArray(size: Int): Array<ResponseRedactionConfig?> = arrayOfNulls(size)
}
