package com.garnetec.vouch.sdk.prove.model

/**
 * Whether a proof request is answered with web proofs from the data source's site or with a
 * screen recording.
 */
enum class VerificationMethod {
    WebProof,
    Video,
}
