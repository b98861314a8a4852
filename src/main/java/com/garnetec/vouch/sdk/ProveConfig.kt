/*
 * Proof settings; inputs and metadata are optional, and the proof mode defaults to Auto.
 */
package com.garnetec.vouch.sdk

data class ProveConfig(
    val datasourceId: String,
    val webhookUrl: String,
    val inputs: Map<String, String>? = null,
    val metadata: String? = null,
    val proofMode: ProofMode = ProofMode.Auto,
)
