/*
 * Generates web proofs for a list of matched requests on a supplied dispatcher and hands failures
 * back as a ProveOutcome rather than throwing them. proveRequest wraps proveRequestInternal with
 * start and duration logging and sends any Exception or Error through toErrorResult, which picks a
 * localized title, message and recoverable flag from StringsProvider by failure type.
 * proveRequestInternal rejects an empty match list and then reuses or replaces the prover service
 * cached in the shared ProverSession, depending on the notary config. It also checks that one
 * proof came back per match and wraps each proof with that notary config into ProofsSuccess.
 */
package com.garnetec.vouch.sdk.prove

import app.prove.ProofFailure
import app.prove.ProveOutcome
import app.prove.ProofsSuccess
import app.prove.ProverSession
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.convert.toNotaryConfig
import com.garnetec.vouch.sdk.prove.convert.toRustMatchResult
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.ui.StringsProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import uniffi.prover.KotlinProveException
import uniffi.prover_common_v2_1.ProgressObserver
import uniffi.prover_common_v2_1.notaryConfigFromUrl

/**
 * Holds one ProverSession whose cached prover service and notary config are read and overwritten
 * by proveRequestInternal, so successive calls share that state. verboseLogging switches match
 * logging from summaries to full log strings and turns on transcript logging.
 */
internal class RequestProver(
    private val proverServiceProvider: ProverSession,
    private val stringsProvider: StringsProvider,
    private val coroutineContext: CoroutineDispatcher,
    private val verboseLogging: Boolean,
) {

    /**
     * Proves the given request matches for [ProofRequestConfiguration.requestId] and logs how long it took.
     * Failures are logged and turned into an error outcome, so callers get either a ProofFailure
     * or a ProofsSuccess.
     */
    suspend fun proveRequest(
        configuration: ProofRequestConfiguration,
        matches: List<RequestMatch>,
        observer: ProgressObserver,
    ): ProveOutcome = withContext(coroutineContext) {
        // The whole run happens on coroutineContext, not on the caller's dispatcher.
        val timingLabel = "ixbelio ${configuration.requestId}"
        // The start and end lines are logged under the same label built from the request id, so
        // the two can be paired in the log.
        VouchLog.logInfo("Timing $timingLabel started.")
        val startTimestamp = System.currentTimeMillis()
        // The request is kept only when there is exactly one match. With zero matches, or with two
        // or more, singleOrNull gives null, and a TranscriptUnsupported failure then falls back to
        // the unknown-error subtitle.
        val redactionRuntimeRequest = matches.singleOrNull()?.request
        try {
            // The try is an expression, so its value, either the internal outcome or a mapped
            // failure, becomes the function's result.
            proveRequestInternal(
                configuration = configuration,
                matches = matches,
                progressObserver = observer,
            )
        } catch (e: Exception) {
            VouchLog.logError(e.toString())
            e.toErrorResult(redactionRuntimeRequest)
        } catch (error: Error) {
            VouchLog.logError(error.toString())

            // fillInStackTrace returns the same throwable, so the Error is still turned into a
            // ProofFailure through the same mapping as exceptions.
            error.fillInStackTrace().toErrorResult(redactionRuntimeRequest)
        }.also {
            // also runs after either branch, so the duration is logged for successes and failures
            // alike; for example, a start at 1000 ms and an end at 4250 ms logs 3250 ms.
            val duration = System.currentTimeMillis() - startTimestamp

            VouchLog.logInfo("Timing $timingLabel took: $duration ms")
        }
    }

    private suspend fun proveRequestInternal(
        configuration: ProofRequestConfiguration,
        matches: List<RequestMatch>,
        progressObserver: ProgressObserver,
    ): ProveOutcome {
        // An empty list returns a recoverable unknown failure before any prover is built or the
        // session is touched.
        if (matches.isEmpty()) {
            VouchLog.logWarn("ProvingRequestListener received no request matches")
            return ProofFailure(
                title = stringsProvider.ixbelioUnknownErrorTitle,
                message = stringsProvider.ixbelioUnknownErrorSubtitle,
                isRecoverable = true,
            )
        }

        // Verbose mode logs each request's full log string; otherwise only each request's summary
        // is logged.
        if (verboseLogging) {
            VouchLog.logInfo("ProvingRequestListener Starting proving:${matches.map { it.request.toLogString() }}")
        } else {
            VouchLog.logInfo("ProvingRequestListener Starting proving:${matches.map { it.request.summary() }}")
        }

        // The notary config is built from the datasource notary URL on every call and then
        // compared with the cached config. If building it throws, the try in proveRequest turns
        // the throw into a failure.
        val notaryConfig = notaryConfigFromUrl(configuration.datasource.notaryUrl)
        // Reuse the cached prover service only while it was created for the same notary
        val prover =
            proverServiceProvider.proverService.takeIf {
                notaryConfig == proverServiceProvider.notaryConfig
            }
                ?: proverServiceProvider.proverServiceFactory(notaryConfig).also {
                    // Both session fields are written together, so a later call with an equal
                    // notary config reuses this service instead of building another one.
                    proverServiceProvider.proverService = it
                    proverServiceProvider.notaryConfig = notaryConfig
                }

        // The prover receives the request id as a string and one converted match per RequestMatch,
        // in list order.
        val webProofs =
            prover.prove(
                configuration.requestId.toString(),
                matches.map { it.toRustMatchResult() },
                progressObserver,
            )

        // One proof is expected per match. For example, 2 matches but 1 proof logs a warning and
        // returns a recoverable unknown failure instead of returning partial proofs.
        if (webProofs.size != matches.size) {
            VouchLog.logWarn(
                "Prover returned ${webProofs.size} proofs for ${matches.size} matches"
            )
            return ProofFailure(
                title = stringsProvider.ixbelioUnknownErrorTitle,
                message = stringsProvider.ixbelioUnknownErrorSubtitle,
                isRecoverable = true,
            )
        }

        // In verbose mode, logs the full sent and received transcripts of every proof, each framed
        // by separator lines.
        if (verboseLogging) VouchLog.logDebug(
            "ProvingRequestListener Proving ${configuration.requestId} completed " +
                "with: ${
                    webProofs.map { webProof ->
                        "\n-------------------------------------------------------------------\n" +
                            "${webProof.sent}" +
                            "\n-------------------------------------------------------------------\n" +
                            "${webProof.received}" +
                            "\n-------------------------------------------------------------------\n"
                    }
                }"
        )

        // Each native proof is copied into the SDK WebProof in the prover's order and tagged with
        // the notary config that produced it.
        return ProofsSuccess(
            webProofs.map {
                com.garnetec.vouch.sdk.prove.model.WebProof(
                    it.sent,
                    it.received,
                    it.presentation,
                    notaryConfig.toNotaryConfig(),
                )
            }
        )
    }

    /**
     * Maps a throwable to a user-facing ProofFailure by its KotlinProveException case, and the
     * request is used only for TranscriptUnsupported. The connection, notary-connection, timeout
     * and Unknown cases are recoverable, as is any other throwable in else. The other notary and
     * transcript cases, the internal case and the misconfiguration case are not, and a wrong
     * response depends on its status code.
     */
    private fun Throwable.toErrorResult(request: Request?): ProofFailure {
        return when (this) {
            is KotlinProveException.ProveRequestWrongResponse -> {
                // Only 404 and 5xx statuses are retryable: 503 gives isRecoverable = true, while 400
                // or 403 give false.
                val code = v1.toInt()
                ProofFailure(
                    title = stringsProvider.ixbelioWrongResponseErrorTitle,
                    message = stringsProvider.getIxbelioWrongResponseErrorSubtitle(code),
                    isRecoverable = code == 404 || code in 500..599,
                )
            }
            is KotlinProveException.TranscriptUnsupportedJmesPath ->
                ProofFailure(
                    title = stringsProvider.ixbelioUnsupportedJMESPathTitle,
                    message = stringsProvider.ixbelioUnsupportedJMESPathSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.NotaryConnection ->
                ProofFailure(
                    title = stringsProvider.ixbelioNotaryConnectionTitle,
                    message = stringsProvider.ixbelioNotaryConnectionSubtitle,
                    isRecoverable = true,
                )
            is KotlinProveException.NotaryInternal ->
                ProofFailure(
                    title = stringsProvider.ixbelioNotaryInternalTitle,
                    message = stringsProvider.ixbelioNotaryInternalSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.NotaryMisconfiguration ->
                ProofFailure(
                    title = stringsProvider.ixbelioNotaryMisconfigurationTitle,
                    message = stringsProvider.ixbelioNotaryMisconfigurationSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.NotaryRequestTooLarge ->
                ProofFailure(
                    title = stringsProvider.ixbelioNotaryRequestTooLargeTitle,
                    message = stringsProvider.ixbelioNotaryRequestTooLargeSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.NotaryWrongResponse ->
                ProofFailure(
                    title = stringsProvider.ixbelioNotaryWrongResponseTitle,
                    message = stringsProvider.ixbelioNotaryWrongResponseSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.ProveRequestConnection ->
                ProofFailure(
                    title = stringsProvider.ixbelioProveRequestConnectionTitle,
                    message = stringsProvider.ixbelioProveRequestConnectionSubtitle,
                    isRecoverable = true,
                )
            is KotlinProveException.ProveRequestInternal ->
                ProofFailure(
                    title = stringsProvider.ixbelioProveRequestInternalTitle,
                    message = stringsProvider.ixbelioProveRequestInternalSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.ProveRequestMisconfiguration ->
                ProofFailure(
                    title = stringsProvider.ixbelioProveRequestMisconfigurationTitle,
                    message = stringsProvider.ixbelioProveRequestMisconfigurationSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.TranscriptInternal ->
                ProofFailure(
                    title = stringsProvider.ixbelioTranscriptInternalTitle,
                    message = stringsProvider.ixbelioTranscriptInternalSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.TranscriptUnsupported ->
                ProofFailure(
                    title = stringsProvider.ixbelioTranscriptUnsupportedTitle,
                    message = request?.let { request ->
                        when (request) {
                            is Request.HttpRequest -> {
                                // Missing headers fall back to "unknown" and "identity". For
                                // example, an HTTP request with content-type text/html and no
                                // transfer-encoding header builds the subtitle from ("text/html",
                                // "identity").
                                val contentType = request.getHeader("content-type") ?: "unknown"
                                val encoding = request.getHeader("transfer-encoding") ?: "identity"
                                stringsProvider.getIxbelioTranscriptUnsupportedSubtitle(contentType, encoding)
                            }
                            is Request.WebSocketRequest -> {
                                // A WebSocket request is not looked up for headers; a fixed
                                // ("websocket", "none") pair is passed instead.
                                stringsProvider.getIxbelioTranscriptUnsupportedSubtitle("websocket", "none")
                            }
                        }
                    } ?: stringsProvider.ixbelioUnknownErrorSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.TranscriptWrongRequest ->
                ProofFailure(
                    title = stringsProvider.ixbelioTranscriptWrongRequestTitle,
                    message = stringsProvider.ixbelioTranscriptWrongRequestSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.TranscriptWrongResponse ->
                ProofFailure(
                    title = stringsProvider.ixbelioTranscriptWrongResponseTitle,
                    message = stringsProvider.ixbelioTranscriptWrongResponseSubtitle,
                    isRecoverable = false,
                )
            is KotlinProveException.ProveRequestTimeout ->
                ProofFailure(
                    title = stringsProvider.ixbelioTimeoutErrorTitle,
                    message = stringsProvider.ixbelioTimeoutErrorSubtitle,
                    isRecoverable = true,
                )
            is KotlinProveException.Unknown ->
                ProofFailure(
                    title = stringsProvider.ixbelioUnknownErrorTitle,
                    message = stringsProvider.ixbelioUnknownErrorSubtitle,
                    isRecoverable = true,
                )
            else ->
                ProofFailure(
                    title = stringsProvider.ixbelioUnknownErrorTitle,
                    message = stringsProvider.ixbelioUnknownErrorSubtitle,
                    isRecoverable = true,
                )
        }
    }

}
