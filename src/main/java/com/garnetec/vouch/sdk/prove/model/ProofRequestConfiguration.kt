/*
 * An immutable, parcelable set of settings for one proof request, so it can be written to and read
 * back from an Android Parcel.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * Only inputs and webhookUrl may be null; verificationMethod defaults to WebProof when omitted.
 */
@Parcelize
data class ProofRequestConfiguration(
    val requestId: UUID,
    val redirectBackUrl: String,
    val inputs: String?,
    val webhookUrl: String?,
    val uploadWebProof: Boolean,
    val showVouchBranding: Boolean,
    val customer: CustomerApp,
    val datasource: DataSource,
    val notarizations: List<Ixbelio>,
    val verificationMethod: VerificationMethod = VerificationMethod.WebProof,
): Parcelable
