/*
 * Bridges the SDK's Kotlin request and notarization models to a native matcher kept on a shared
 * MatcherSession. configure has to run first: it builds an AllMatcher from the given Ixbelio list,
 * stores it on the session and routes its observer callbacks to onRequestMatched. matches and
 * addReuploadAttachment convert their input to native types and run the session's matcher on the
 * session dispatcher. They then turn each native result back into a RequestMatch, and return null
 * while the session holds no matcher.
 */
package com.garnetec.vouch.sdk.prove.match

import app.matcher.ConfigResult
import app.matcher.ConfigSuccess
import app.matcher.Failure
import app.matcher.MatchObserver
import app.matcher.MatcherSession
import app.matcher.MatcherSetup
import app.matcher.RequestMatchedEvent
import app.webview.RequestTracker
import app.webview.ReuploadAttachment
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.convert.mapToFormattedOutput
import com.garnetec.vouch.sdk.prove.convert.mapToIxbelio
import com.garnetec.vouch.sdk.prove.convert.mapToRust
import com.garnetec.vouch.sdk.prove.convert.toRequest
import com.garnetec.vouch.sdk.prove.convert.toRustRequest
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.ui.StringsProvider
import kotlinx.coroutines.withContext
import uniffi.prover.matchWithTokio
import uniffi.request_matcher.AllMatcher
import uniffi.request_matcher.MatcherConfig
import uniffi.request_matcher.MatcherExceptionInterface
import uniffi.request_matcher.MatcherValidationException
import uniffi.request_matcher.requiresAttachment

class RequestMatcher(
    private val stringsProvider: StringsProvider,
    private val matcherWrapper: MatcherSetup,
    private val requestTracker: RequestTracker
) {
    /**
     * The observer reads this property at each callback, so a listener assigned after configure
     * still gets later events; the default drops them.
     */
    var onRequestMatched: (RequestMatchedEvent) -> Unit = {}

    /**
     * Replaces the session's matcher only if every step succeeds, because the assignment is the
     * last statement of the try; on any error the previous matcher stays.
     */
    fun configure(notarizations: List<Ixbelio>): ConfigResult {
        try {
            // A matcherWrapper that is not a MatcherSession throws here and ends up in the
            // unknown-error branch below.
            val session = (matcherWrapper as MatcherSession)
            val rustNotarizations = notarizations.map { it.mapToRust() }
            val allMatcher = AllMatcher.newWithConfigAndObserver(
                rustNotarizations,
                session.networkService,
                MatcherConfig(true),
                MatchObserver { matchResult ->
                    onRequestMatched(
                        RequestMatchedEvent(
                            filterUrl = matchResult.ixbelio.urlFilter,
                            requiresAttachment = requiresAttachment(matchResult)
                        )
                    )
                }
            )

            session.matcher = allMatcher
        } catch (e: Exception) {
            return if (e is MatcherExceptionInterface) {
                // Puts each validation error on its own line, prefixed with its kind; two bad URL
                // patterns, for example, give two InvalidUrlPattern lines.
                val errorMessages = e.validationErrors.joinToString(separator = "\n") { validationException ->
                    when (validationException) {
                        is MatcherValidationException.InvalidBodyFilter -> "InvalidBodyFilter: ${validationException.v1}"
                        is MatcherValidationException.InvalidOutput -> "InvalidOutput: ${validationException.v1}"
                        is MatcherValidationException.InvalidUrlPattern -> "InvalidUrlPattern: ${validationException.v1}"
                    }
                }
                VouchLog.logError(message = "RequestMatcher configuration failed with $e due to \n $errorMessages")

                Failure(errorMessages)
            } else {
                VouchLog.logError(message = "RequestMatcher configuration failed with $e")

                // Other exceptions get a generic message from the strings provider, and the
                // exception text goes only to the log.
                Failure(message = stringsProvider.matcherConfigurationUnknownErrorMessage)
            }
        }

        return ConfigSuccess()
    }

    /**
     * Returns null when no matcher is configured, otherwise the converted matches, which may be
     * empty.
     */
    suspend fun matches(request: Request): List<RequestMatch>? {
        requestTracker.track("matching request", request)
        val session = (matcherWrapper as MatcherSession)
        val rustRequest = request.toRustRequest()

        // The native match runs on the session's dispatcher, not the caller's context.
        val matches = withContext(session.dispatcher) {
            session.matcher?.let { matchWithTokio(it, rustRequest) }
        }

        val result = matches?.map {
            RequestMatch(
                request = it.request.toRequest(),
                ixbelio = it.ixbelio.mapToIxbelio(),
                formattedOutputs = it.formattedOutputs.mapToFormattedOutput()
            )
        }
        // Logged after conversion, whether or not a matcher produced results.
        requestTracker.track("all requests captured")
        return result
    }

    suspend fun addReuploadAttachment(attachment: ReuploadAttachment): List<RequestMatch>? {
        val session = (matcherWrapper as MatcherSession)
        // The webview fields are passed by position, so their order has to follow the model's
        // constructor.
        val attachment = com.garnetec.vouch.sdk.prove.model.RequestAttachment(
            attachment.reuploadSourceUrl,
            attachment.fileName,
            attachment.mime,
            attachment.ixbelioUrl
        ).mapToRust()

        val matches = withContext(session.dispatcher) {
            session.matcher?.attach(attachment)
        }

        return matches?.map {
            RequestMatch(
                request = it.request.toRequest(),
                ixbelio = it.ixbelio.mapToIxbelio(),
                formattedOutputs = it.formattedOutputs.mapToFormattedOutput()
            )
        }
    }
}
