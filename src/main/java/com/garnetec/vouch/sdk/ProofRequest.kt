/*
 * Wraps a configuration that only this module can build, exposing just its request id to callers.
 */
package com.garnetec.vouch.sdk

import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import java.util.UUID

class ProofRequest
    internal constructor(
        internal val value: ProofRequestConfiguration,
    ) {
        val id: UUID get() = value.requestId
    }
