/*
 * Builds telemetry events and posts them to the backend through DefaultApi. Each public send
 * method picks one event value and passes it to a private sendEvent overload, which reads the
 * request, customer and datasource ids from a ProofRequestConfiguration or parses them from
 * FetchConfigParams strings. The innermost overload merges this instance's session metadata into
 * the event metadata and posts a CreateTelemetryEventRequest, logging and swallowing exceptions
 * from id parsing and from the API call. Separately, a session start record lives in a companion
 * object and is shared by every instance; getStartOfSession returns null until storeStartOfSession
 * has run.
 */
package com.garnetec.vouch.sdk.telemetry

import app.webview.ProcessingTelemetry
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.api.DefaultApi
import com.garnetec.vouch.sdk.api.model.CreateTelemetryEventRequest
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import java.util.UUID

/**
 * appInfo is read only once, here, to fill sessionMetadata; later changes to its values do not
 * reach events.
 */
internal class TelemetryInteractor(
    private val defaultApi: DefaultApi,
    appInfo: AppInfo,
) {

    /**
     * These nine entries are attached to every event, but never over a key the event's own
     * metadata already holds.
     */
    private val sessionMetadata: Map<String, Any?> = mapOf(
        "deviceSessionId" to appInfo.deviceSessionId,
        "userId" to appInfo.userId,
        "appBuild" to appInfo.appVersionName,
        "appBuildCode" to appInfo.appVersionCode,
        "appPackageName" to appInfo.appPackageName,
        "sdkBuild" to appInfo.sdkVersion,
        "deviceModel" to appInfo.deviceModel,
        "deviceOs" to appInfo.platform,
        "deviceOsVersion" to appInfo.platformVersion,
    )

    /**
     * The ids are taken directly from the configuration without parsing, so this overload has no
     * try block; the overload it calls still catches API failures.
     */
    private suspend fun sendEvent(
        proofRequestConfiguration: ProofRequestConfiguration,
        event: CreateTelemetryEventRequest.Event,
        metadata: MutableMap<String, Any?> = mutableMapOf(),
    ) = sendEvent(
        requestId = proofRequestConfiguration.requestId,
        customerId = proofRequestConfiguration.customer.id,
        datasourceId = proofRequestConfiguration.datasource.id,
        event = event,
        metadata = metadata,
    )

    private suspend fun sendEvent(
        fetchConfigParams: FetchConfigParams,
        event: CreateTelemetryEventRequest.Event,
        metadata: MutableMap<String, Any?> = mutableMapOf(),
    ) {
        // The ids arrive as strings: a null customer or datasource id stays null, but a malformed
        // string makes UUID.fromString throw. For example, customerId "abc" throws here, so
        // nothing is sent and the error is only logged at 55.
        try {
            sendEvent(
                requestId = UUID.fromString(fetchConfigParams.requestId),
                customerId = fetchConfigParams.customerId?.let { UUID.fromString(it) },
                datasourceId = fetchConfigParams.datasourceId?.let { UUID.fromString(it) },
                event = event,
                metadata = metadata,
            )
        } catch (e: Exception) {
            VouchLog.logError(e.toString())
        }
    }

    private suspend fun sendEvent(
        requestId: UUID,
        customerId: UUID?,
        datasourceId: UUID?,
        event: CreateTelemetryEventRequest.Event,
        metadata: MutableMap<String, Any?> = mutableMapOf(),
    ) {
        // The event is logged before the request is built, so the log line appears even when
        // sending fails.
        VouchLog.logInfo("Sending telemetry event: $event")
        // The caller's map is mutated in place; the default argument builds a fresh map on each
        // call, so no map is shared between calls.
        addTelemetryMetadata(
            eventMetadata = metadata,
            sessionMetadata = sessionMetadata,
        )
        try {
            val request = CreateTelemetryEventRequest(
                requestId = requestId,
                event = event,
                customerId = customerId,
                datasourceId = datasourceId,
                metadata = metadata,
            )
            // This suspends until the API call returns; a failure is logged below and the event is
            // not retried.
            defaultApi.createTelemetryEvent(request)
        } catch (e: Exception) {
            VouchLog.logError(e.toString())
        }
    }

    /**
     * Modifies the event's metadata by adding the session's values.
     * Session's values doesn't override values defined in the event's metadata.
     */
    private fun addTelemetryMetadata(
        eventMetadata: MutableMap<String, Any?>,
        sessionMetadata: Map<String, Any?>,
    ) {
        // containsKey is used instead of a null check, so an event key mapped to null still keeps
        // the session value out. Example: event metadata {"userId": "x"} keeps "x" and gains the
        // other eight session keys.
        for ((key, value) in sessionMetadata) {
            if (!eventMetadata.containsKey(key)) {
                eventMetadata[key] = value
            }
        }
    }

    /**
     * The start of the telemetry session, kept for the life of the process; null until stored.
     */
    fun getStartOfSession(): SessionStart? = sessionStart

    /**
     * Keeps the start passed back in; a null eventId or timestampMillis starts a new session with
     * a new event id or the current time.
     */
    fun storeStartOfSession(appVersion: String, eventId: String?, timestampMillis: Long?) {
        // This replaces any earlier start; a null eventId becomes a random UUID string, and a null
        // timestamp becomes the current epoch milliseconds.
        sessionStart = SessionStart(
            appVersion = appVersion,
            eventId = eventId ?: UUID.randomUUID().toString(),
            timestampMillis = timestampMillis ?: System.currentTimeMillis(),
        )
    }

    data class SessionStart(val appVersion: String, val eventId: String, val timestampMillis: Long)

    private companion object {
        @Volatile
        var sessionStart: SessionStart? = null
    }

    /**
     * This and sendSdkStartingEvent take the FetchConfigParams path, so a malformed id string
     * drops the event rather than throwing to the caller.
     */
    suspend fun sendAppOpenedEvent(navigationParams: FetchConfigParams) {
        sendEvent(
            navigationParams,
            CreateTelemetryEventRequest.Event.APP_OPENED,
        )
    }

    suspend fun sendSdkStartingEvent(navigationParams: FetchConfigParams) {
        sendEvent(
            navigationParams,
            CreateTelemetryEventRequest.Event.SDK_STARTING,
        )
    }

    suspend fun sendIxbelioStartedEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.IXBELIO_STARTED,
        )
    }

    suspend fun sendIxbelioFinishedEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.IXBELIO_FINISHED,
        )
    }

    suspend fun sendIxbelioErrorEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.IXBELIO_ERROR,
        )
    }

    suspend fun sendUploadStartedEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.UPLOAD_STARTED,
        )
    }

    suspend fun sendUploadFinishedEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.UPLOAD_FINISHED,
        )
    }

    suspend fun sendUploadErrorEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.UPLOAD_ERROR,
        )
    }

    suspend fun sendSuccessEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.SUCCESS_MOBILE_REDIRECT,
        )
    }

    suspend fun sendAddClaimSuccessEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(proofRequestConfiguration, CreateTelemetryEventRequest.Event.SUCCESS_ADD_CLAIM)
    }

    suspend fun sendOverlayShownEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.OVERLAY_SHOWN
        )
    }

    suspend fun sendOverlayHiddenEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.OVERLAY_HIDDEN
        )
    }

    suspend fun sendUserNavigatedAwayEvent(
        proofRequestConfiguration: ProofRequestConfiguration,
        domain: String,
    ) {
        // The domain is the only event-specific key, and the session keys are added around it.
        sendEvent(
            proofRequestConfiguration,
            event = CreateTelemetryEventRequest.Event.USER_NAVIGATED_AWAY,
            metadata = mutableMapOf("domain" to domain)
        )
    }

    suspend fun sendAppWentToBackgroundEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.APP_WENT_TO_BACKGROUND,
        )
    }

    suspend fun sendAppWentToForegroundEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.APP_WENT_TO_FOREGROUND,
        )
    }

    suspend fun sendRequestMatchedEvent(
        proofRequestConfiguration: ProofRequestConfiguration,
        filterUrl: String,
        requiresAttachment: Boolean,
    ) {
        // Both values go in as event metadata, so a session key of the same name could not replace
        // them.
        sendEvent(
            proofRequestConfiguration,
            event = CreateTelemetryEventRequest.Event.REQUEST_MATCHED,
            metadata = mutableMapOf(
                "filterUrl" to filterUrl,
                "requiresAttachment" to requiresAttachment,
            ),

        )
    }

    suspend fun sendSuccessFromDesktopEvent(proofRequestConfiguration: ProofRequestConfiguration) {
        sendEvent(
            proofRequestConfiguration,
            CreateTelemetryEventRequest.Event.SUCCESS_MOBILE_TO_DESKTOP,
        )
    }

    suspend fun sendProcessingTelemetryEvent(
        proofRequestConfiguration: ProofRequestConfiguration,
        telemetry: ProcessingTelemetry,
    ) {
        // Event names must match exactly, including case, to be mapped to an enum value.
        val event: CreateTelemetryEventRequest.Event = when (telemetry.event) {
            "PROCESSING_NEW_PAGE" -> {
                CreateTelemetryEventRequest.Event.PROCESSING_NEW_PAGE
            }

            "PROCESSING_LOG" -> {
                CreateTelemetryEventRequest.Event.PROCESSING_LOG
            }

            "PROCESSING_TIMEOUT" -> {
                CreateTelemetryEventRequest.Event.PROCESSING_TIMEOUT
            }

            else -> {
                // An unknown name ends the call early: a warning is logged and nothing is posted.
                VouchLog.logWarn("Unknown ProcessingTelemetry event: ${telemetry.event}")
                return
            }
        }
        // mapKeys builds a new map, so the session merge never touches telemetry.metadata; keys
        // become strings through toString, and if two keys give the same string, the later entry
        // wins.
        sendEvent(proofRequestConfiguration, event, telemetry.metadata.mapKeys { it.key.toString() }.toMutableMap())
    }
}
