package com.garnetec.vouch.sdk

import java.util.UUID

/**
 * Parameters for creating a proof request.
 *
 * @property id Id of a request to be generated.
 * @property datasourceId Datasource ID associated with the proof request.
 * @property webhookUrl Webhook URL.
 * @property redirectUrl Redirect URL.
 * @property inputs A dictionary of inputs for the proof request.
 * @property metadata A string value representing the metadata.
 */
public data class CreateProofRequestParams(
    val id: String = UUID.randomUUID().toString(),
    val datasourceId: String,
    val webhookUrl: String? = null,
    val redirectUrl: String? = null,
    val inputs: Map<String, String> = emptyMap(),
    val metadata: String? = null
)
