package com.garnetec.vouch.sdk.prove

import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import app.prove.ProveOutcome
import uniffi.prover_common_v2_1.ProgressObserver

internal class RequestProver {
    /**
     * Proves the given request matches for [ProofRequestConfiguration.requestId] and logs how long it took.
     * Failures are logged and turned into an error outcome.
     */
    suspend fun proveRequest(
        configuration: ProofRequestConfiguration,
        matches: List<RequestMatch>,
        observer: ProgressObserver,
    ): ProveOutcome {
        val timingLabel = "ixbelio ${configuration.requestId}"
        VouchLog.logInfo("Timing $timingLabel started.")
        val startTimestamp = System.currentTimeMillis()
        // Only a single match supplies the request used to build the error result; with zero or
        // several matches this is null.
        val redactionRuntimeRequest = matches.singleOrNull()?.request
        return try {
            proveRequestInternal(
                configuration = configuration,
                matches = matches,
                observer = observer,
            )
        } catch (e: Exception) {
            VouchLog.logError(e.toString())
            e.toErrorResult(redactionRuntimeRequest)
        } catch (error: Error) {
            VouchLog.logError(error.toString())

            // Errors also become an error outcome instead of propagating; fillInStackTrace records
            // the current stack on the error before conversion.
            error.fillInStackTrace().toErrorResult(redactionRuntimeRequest)
        }.also {
            // Runs after success and after either caught failure, so every attempt that returns
            // logs its duration.
            val duration = System.currentTimeMillis() - startTimestamp

            VouchLog.logInfo("Timing $timingLabel took: $duration ms")
        }
    }
}
