/*
 * Immutable, parcelable set of request settings: identifiers, inputs, callback URLs and display
 * flags, with optional API key, metadata, opening-screen config and language code, plus a proof
 * mode that defaults to Auto.
 */
package com.garnetec.vouch.sdk.prove.model

import android.os.Parcelable
import com.garnetec.vouch.sdk.ProofMode
import kotlinx.parcelize.Parcelize

/**
 * isCreateRequestIdFlow is computed only at construction: requestId null or "  " gives true, while
 * "abc" gives false. An explicit argument overrides it, and copy(requestId = …) keeps the old
 * flag.
 */
@Parcelize
data class FetchConfigParams(
    val requestId: String?,
    val customerId: String?,
    val datasourceId: String?,
    val inputs: String?,
    val redirectBackUrl: String?,
    val webhookUrl: String?,
    val uploadWebProof: Boolean,
    val showVouchBranding: Boolean,
    val apiKey: String? = null,
    val metadata: String? = null,
    // Without a request id, one has to be created first.
    val isCreateRequestIdFlow: Boolean = requestId.isNullOrBlank(),
    val openingScreenConfig: OpeningScreenConfig? = null,
    val languageCode: String? = null,
    val proofMode: ProofMode = ProofMode.Auto
) : Parcelable
