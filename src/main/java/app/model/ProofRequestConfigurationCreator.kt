/*
 * Rebuilds a ProofRequestConfiguration from a parcel. It reads the scalar fields, then the nested
 * CustomerApp and DataSource, a counted list of Ixbelio notarizations, and finally the
 * verification method by name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.garnetec.vouch.sdk.prove.model.CustomerApp
import com.garnetec.vouch.sdk.prove.model.DataSource
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.model.VerificationMethod
import java.util.UUID

class ProofRequestConfigurationCreator : Parcelable.Creator<ProofRequestConfiguration> {
    /**
     * Nested parts carry no presence flags, so each is always read in full. The UUID cast and
     * VerificationMethod.valueOf throw on a missing or unexpected value, and a negative
     * notarization count makes List fail.
     */
    override fun createFromParcel(parcel: Parcel): ProofRequestConfiguration =
        ProofRequestConfiguration(
            requestId = parcel.readSerializable() as UUID,
            apiVersion = parcel.readString(),
            mode = parcel.readString(),
            createdAt = parcel.readString(),
            measureProofDuration = parcel.readInt() != 0,
            shouldShowDialog = parcel.readInt() != 0,
            app = CustomerApp.CREATOR.createFromParcel(parcel),
            dataSource = DataSource.CREATOR.createFromParcel(parcel),
            notarizations =
                List(parcel.readInt()) {
                    // Each ixbelio consumes its full nested layout before the next one
                    // starts.
                    Ixbelio.CREATOR.createFromParcel(parcel)
                },
            verificationMethod = VerificationMethod.valueOf(parcel.readString()!!),
        )

    override fun newArray(size: Int): Array<ProofRequestConfiguration?> = arrayOfNulls(size)
}
