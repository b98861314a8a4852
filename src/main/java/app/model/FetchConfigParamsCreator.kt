/*
 * Rebuilds FetchConfigParams from a parcel in a fixed field order. The fields mix strings,
 * int-encoded booleans, an optional nested OpeningScreenConfig and a ProofMode stored by name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.ProofMode
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig

class FetchConfigParamsCreator : Parcelable.Creator<FetchConfigParams> {
    /**
     * openingScreenConfig is read only when its leading flag int is nonzero; otherwise it is null
     * and no nested bytes are consumed. proofMode throws if the stored name is null or is not a
     * ProofMode constant.
     */
    override fun createFromParcel(parcel: Parcel): FetchConfigParams =
        FetchConfigParams(
            jsonRpcHeader = parcel.readString(),
            jsonRpcResponse = parcel.readString(),
            jsonRequest = parcel.readString(),
            jsonResponse = parcel.readString(),
            target = parcel.readString(),
            location = parcel.readString(),
            useMagicLink = parcel.readInt() != 0,
            isDirectFetch = parcel.readInt() != 0,
            redirectUrl = parcel.readString(),
            successCondition = parcel.readString(),
            isAppearanceSet = parcel.readInt() != 0,
            openingScreenConfig = if (parcel.readInt() == 0) null else OpeningScreenConfig.CREATOR.createFromParcel(parcel),
            appLogoUrl = parcel.readString(),
            proofMode = ProofMode.valueOf(parcel.readString()!!),
        )

    override fun newArray(size: Int): Array<FetchConfigParams?> = arrayOfNulls(size)
}
