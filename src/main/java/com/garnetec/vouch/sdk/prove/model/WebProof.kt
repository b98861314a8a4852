/*
 * Groups sent and received data, presentation and notary config; not parcelable.
 */
package com.garnetec.vouch.sdk.prove.model

import app.model.NotaryConfig

data class WebProof(
    val sent: String,
    val received: String,
    val presentation: String,
    val notaryConfig: NotaryConfig
)
