/*
 * Wraps the generated DefaultApi calls for creating a proof request, fetching a customer, fetching
 * a proof request config and uploading web proofs. Each call becomes a result type: a thrown
 * exception gives a connection-error text, a null Retrofit body gives a text chosen by HTTP
 * status, and a body gives a success that wraps converted SDK models. The class holds no mutable
 * state, only its three constructor dependencies. createProofRequest yields a requestId,
 * getProofRequestConfig needs a requestId, and uploadWebProof takes a ProofRequestConfiguration
 * such as the one getProofRequestConfig builds.
 */
package com.garnetec.vouch.sdk.prove

import com.garnetec.vouch.sdk.ProofMode
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.api.DefaultApi
import com.garnetec.vouch.sdk.api.model.AddWebProofsRequest
import com.garnetec.vouch.sdk.api.model.CreateProofRequest201Response
import com.garnetec.vouch.sdk.api.model.CreateProofRequestRequest
import com.garnetec.vouch.sdk.api.model.DataSource
import com.garnetec.vouch.sdk.api.model.DecodedTranscript
import com.garnetec.vouch.sdk.api.model.PresentationJson
import com.garnetec.vouch.sdk.api.model.PresentationJsonMeta
import com.garnetec.vouch.sdk.api.model.ProofRequestConfig
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.IxbelioMode
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.model.VerificationMethod
import com.garnetec.vouch.sdk.prove.model.WebProof
import com.garnetec.vouch.sdk.ui.StringsProvider
import app.vouch.convert.toProveCustomerApp
import app.vouch.convert.toProveIxbelio
import java.net.URI
import java.util.UUID
import app.prove.ConfigFailure
import app.prove.ConfigSuccess
import app.prove.CreateProofRequestResult
import app.prove.CustomerFailure
import app.prove.CustomerResult
import app.prove.CustomerSuccess
import app.prove.FetchConfigValidation
import app.prove.MessageFailure
import app.prove.IxbelioOutcome
import app.prove.ProofConfigResult
import app.prove.ProofPending
import app.prove.RequestIdSuccess
import app.prove.TitledFailure
import retrofit2.Response
import uniffi.prover_common_v2_1.getCurrentNotaryVersion

/**
 * Turns FetchConfigParams into backend calls and maps each outcome, whether a thrown exception, a
 * missing body or a status code, onto result types carrying localized text from stringsProvider.
 * parseRange is handed to each ixbelio conversion.
 */
internal class ProveApiInteractor(
    private val defaultApi: DefaultApi,
    private val stringsProvider: StringsProvider,
    private val parseRange: (String) -> Pair<Int?, Int?>,
) {
    /**
     * isCreateRequestIdFlow picks which parameters must be present: apiKey, datasourceId and
     * customerId when a request id is still to be created, otherwise only requestId.
     */
    fun validateFetchConfigParams(fetchConfigParams: FetchConfigParams): FetchConfigParamsValidationResult =
        if (fetchConfigParams.isCreateRequestIdFlow) {
            validateCreateProofRequestParams(fetchConfigParams = fetchConfigParams)
        } else {
            validateGetProofRequestParams(fetchConfigParams = fetchConfigParams)
        }
    /**
     * Checks run in order and the first gap wins, with blank strings treated like null. For
     * example, apiKey "  " with customerId null reports the unauthorized text, not the
     * missing-customer text. Only presence is checked, not UUID format.
     */
    private fun validateCreateProofRequestParams(fetchConfigParams: FetchConfigParams): FetchConfigParamsValidationResult {
        val apiKey = fetchConfigParams.apiKey
        if (apiKey.isNullOrBlank()) {
            return FetchConfigParamsValidationResult.Failure(
                stringsProvider.createProofRequestUnauthorizedErrorMessage,
            )
        }

        val dataSourceId = fetchConfigParams.datasourceId
        if (dataSourceId.isNullOrBlank()) {
            return FetchConfigParamsValidationResult.Failure(
                stringsProvider.fetchConfigValidationMissingDataSourceIdErrorMessage,
            )
        }

        val customerId = fetchConfigParams.customerId
        if (customerId.isNullOrBlank()) {
            return FetchConfigParamsValidationResult.Failure(
                stringsProvider.fetchConfigValidationMissingCustomerIdErrorMessage,
            )
        }

        return FetchConfigValidation()
    }

    /**
     * Format is not checked here. In getProofRequestConfig a malformed requestId fails inside
     * UUID.fromString within the try, so it surfaces as the connection-error text.
     */
    private fun validateGetProofRequestParams(fetchConfigParams: FetchConfigParams): FetchConfigParamsValidationResult {
        val requestId = fetchConfigParams.requestId
        if (requestId.isNullOrBlank()) {
            return FetchConfigParamsValidationResult.Failure(
                stringsProvider.fetchConfigValidationMissingRequestIdErrorMessage,
            )
        }

        return FetchConfigValidation()
    }

    suspend fun getCustomer(customerId: String): CustomerResult {
        val customerUuid =
            try {
                // A malformed id is reported with the missing-customer-id text, and the API is
                // never called.
                UUID.fromString(customerId)
            } catch (e: Exception) {
                VouchLog.logError("Invalid customer id $customerId: $e")
                return CustomerFailure(
                    message = stringsProvider.fetchConfigValidationMissingCustomerIdErrorMessage,
                )
            }

        val getCustomerResponse =
            try {
                // Any thrown exception, including network failures, is reported as a connection
                // error and not by status.
                defaultApi.getCustomer(customerId = customerUuid)
            } catch (e: Exception) {
                VouchLog.logError(e.toString())
                return CustomerFailure(
                    message = stringsProvider.createProofRequestConnectionErrorMessage,
                )
            }

        // Retrofit leaves body() null for non-2xx responses, so the status code picks the failure
        // text.
        val getCustomerResponseBody =
            getCustomerResponse.body()
                ?: return toGetCustomerError(responseCode = getCustomerResponse.code())

        // The value logged under the label customerId is the body's appId.
        VouchLog.logInfo("Fetching customer successful. customerId=${getCustomerResponseBody.appId}")
        return CustomerSuccess(customer = getCustomerResponseBody.toProveCustomerApp())
    }

    /**
     * The UUID and URI parsing sits outside any try. A malformed requestId, customerId,
     * datasourceId or webhookUrl therefore throws to the caller instead of returning a
     * MessageFailure. Validation only guarantees that these values are non-blank.
     */
    suspend fun createProofRequest(fetchConfigParams: FetchConfigParams): CreateProofRequestResult {
        val createProofRequestRequest =
            CreateProofRequestRequest(
                requestId = fetchConfigParams.requestId?.let { UUID.fromString(it) },
                customerId = fetchConfigParams.customerId.let { UUID.fromString(it) },
                datasourceId = fetchConfigParams.datasourceId?.let { UUID.fromString(it) },
                redirectBackUrl = fetchConfigParams.redirectBackUrl,
                webhookUrl = fetchConfigParams.webhookUrl?.let(::URI),
                inputs = fetchConfigParams.inputs,
                metadata = fetchConfigParams.metadata,
            )

        val createProofRequestResponse =
            try {
                // Exceptions from the call itself, unlike parse errors above, become the
                // connection-error MessageFailure.
                defaultApi.createProofRequest(createProofRequestRequest = createProofRequestRequest)
            } catch (e: Exception) {
                VouchLog.logError(e.toString())
                return MessageFailure(
                    message = stringsProvider.createProofRequestConnectionErrorMessage,
                )
            }

        // A null body goes to toCreateProofRequestError, which maps the status code to a message.
        val createProofRequestResponseBody =
            createProofRequestResponse.body()
                ?: return createProofRequestResponse.toCreateProofRequestError()

        VouchLog.logInfo("Create proof request successful. requestId=${createProofRequestResponseBody.requestId}")
        return RequestIdSuccess(requestId = createProofRequestResponseBody.requestId)
    }

    /**
     * Only the requestId check is re-run, whichever flow the params came from. This call therefore
     * works after createProofRequest, as long as requestId has been filled in.
     */
    suspend fun getProofRequestConfig(fetchConfigParams: FetchConfigParams): ProofConfigResult {
        val validationResult = validateGetProofRequestParams(fetchConfigParams = fetchConfigParams)
        if (validationResult is FetchConfigParamsValidationResult.Failure) {
            VouchLog.logDebug(validationResult.toString())
            return ConfigFailure(message = validationResult.message)
        }

        // This cannot fail, because the check above already returned for a null or blank
        // requestId.
        val requestId = requireNotNull(fetchConfigParams.requestId)

        val getProofRequestConfigResponse =
            try {
                // The UUID parse is inside the try, so a malformed requestId returns
                // fetchConfigConnectionErrorMessage and not a format error.
                defaultApi.getProofRequestConfig(
                    requestId = requestId.let { UUID.fromString(it) },
                    notaryVersion = getCurrentNotaryVersion(),
                    languageCode =
                        fetchConfigParams.languageCode?.let {
                            // Only Polish or English is requested: "pl-PL" becomes "pl", while
                            // "de" or "PL" become "en", since startsWith is case-sensitive. A null
                            // languageCode sends null.
                            if (it.startsWith("pl")) "pl" else "en"
                        },
                )
            } catch (e: Exception) {
                VouchLog.logError(e.toString())
                return ConfigFailure(message = stringsProvider.fetchConfigConnectionErrorMessage)
            }

        // A null body is mapped by status code in toGetProofRequestConfigError.
        val getProofRequestConfigResponseBody =
            getProofRequestConfigResponse.body()
                ?: return getProofRequestConfigResponse.toGetProofRequestConfigError()

        VouchLog.logInfo("Fetching proof request config successful.")
        // Caller values (redirect, inputs, webhook, upload and branding flags) are merged with
        // server data here. A null redirectBackUrl becomes "" and requestId is parsed again into a
        // UUID.
        val proofRequestConfiguration =
            ProofRequestConfiguration(
                requestId = requestId.let { UUID.fromString(it) },
                redirectBackUrl = fetchConfigParams.redirectBackUrl.orEmpty(),
                inputs = fetchConfigParams.inputs,
                webhookUrl = fetchConfigParams.webhookUrl,
                uploadWebProof = fetchConfigParams.uploadWebProof,
                showVouchBranding = fetchConfigParams.showVouchBranding,
                customer = getProofRequestConfigResponseBody.customerApp.toProveCustomerApp(),
                datasource =
                    com.garnetec.vouch.sdk.prove.model.DataSource(
                        id = getProofRequestConfigResponseBody.dataSource.id,
                        platformName = getProofRequestConfigResponseBody.dataSource.platformName,
                        subject = getProofRequestConfigResponseBody.dataSource.messages.subject,
                        customSubject = getProofRequestConfigResponseBody.dataSource.messages.customSubject,
                        startUrl = getProofRequestConfigResponseBody.dataSource.config.startUrl,
                        logoUrl = getProofRequestConfigResponseBody.dataSource.logo,
                        confirmBeforeSharing = getProofRequestConfigResponseBody.dataSource.confirmBeforeSharing,
                        injectedJavascript = getProofRequestConfigResponseBody.dataSource.config.injectedJavascript,
                        invalidateCookies = getProofRequestConfigResponseBody.dataSource.config.invalidateCookies,
                        overrideUserAgent = getProofRequestConfigResponseBody.dataSource.config.overrideUserAgent,
                        hostAllowList =
                            getProofRequestConfigResponseBody.dataSource.config.hostWhitelist
                                .ifEmpty {
                                    // Without an explicit whitelist, only the start URL's host is allowed.
                                    val id = getProofRequestConfigResponseBody.dataSource.config.startUrl
                                    val host =
                                        try {
                                            // URI.create throws on malformed input. A well-formed
                                            // URI without an authority, such as an opaque one,
                                            // returns a null host instead.
                                            URI.create(id).host
                                        } catch (e: Exception) {
                                            VouchLog.logDebug("Failed to extract host from $id with $e")
                                            // Either way, a missing host leaves the allow list
                                            // empty instead of failing the whole config.
                                            null
                                        }
                                    // listOfNotNull turns a null host into an empty list.
                                    listOfNotNull(host)
                                },
                        externalUrlRegexes = getProofRequestConfigResponseBody.dataSource.config.externalUrlRegexes.orEmpty(),
                        httpPassthroughRegexes =
                            getProofRequestConfigResponseBody.dataSource.config.httpPassthroughRegexes.orEmpty(),
                        isDraftMode = getProofRequestConfigResponseBody.dataSource.status == DataSource.Status.Draft,
                        notaryUrl = getProofRequestConfigResponseBody.dataSource.config.notaryUrl?.toString(),
                        consentMessage = getProofRequestConfigResponseBody.dataSource.messages.consent,
                    ),
                notarizations =
                    withProofMode(
                        notarizations =
                            getProofRequestConfigResponseBody.dataSource.config.notarize
                                .map { it.toProveIxbelio(parseRange = parseRange) },
                        proofMode = fetchConfigParams.proofMode,
                    ),
                verificationMethod =
                    when (getProofRequestConfigResponseBody.verificationMethod) {
                        // Any verification method other than video, including ones this SDK does
                        // not know, falls back to WebProof.
                        ProofRequestConfig.VerificationMethod.video -> VerificationMethod.Video
                        else -> VerificationMethod.WebProof
                    },
            )

        return ConfigSuccess(config = proofRequestConfiguration)
    }

    /**
     * 401 and 403 share the unauthorized text. 500 and every unlisted code, such as 502, use the
     * generic text with the code embedded.
     */
    private fun Response<CreateProofRequest201Response>.toCreateProofRequestError(): MessageFailure {
        val createProofRequestErrorMessage =
            when (code()) {
                400 -> stringsProvider.createProofRequestBadRequestErrorMessage
                401 -> stringsProvider.createProofRequestUnauthorizedErrorMessage
                403 -> stringsProvider.createProofRequestUnauthorizedErrorMessage
                404 -> stringsProvider.createProofRequestNotFoundErrorMessage
                409 -> stringsProvider.createProofRequestConflictErrorMessage
                500 -> stringsProvider.getCreateProofRequestOtherErrorMessage(code = code())
                else -> stringsProvider.getCreateProofRequestOtherErrorMessage(code = code())
            }

        return MessageFailure(
            message = createProofRequestErrorMessage,
        )
    }

    /**
     * Only 400, 404 and 500 have their own texts. Any other code, such as 401, gets the generic
     * text with that code.
     */
    private fun Response<ProofRequestConfig>.toGetProofRequestConfigError(): ConfigFailure {
        val getProofRequestConfigErrorMessage =
            when (code()) {
                400 -> stringsProvider.fetchConfigBadRequestErrorMessage
                404 -> stringsProvider.fetchConfigNotFoundErrorMessage
                500 -> stringsProvider.fetchConfigInternalErrorMessage
                else -> stringsProvider.getFetchConfigOtherErrorMessage(code = code())
            }

        return ConfigFailure(message = getProofRequestConfigErrorMessage)
    }

    /**
     * This reuses the create-proof-request texts. It has no 409 case, so 409 falls through to the
     * generic text with the code.
     */
    private fun toGetCustomerError(responseCode: Int): CustomerFailure {
        val getProofRequestConfigErrorMessage =
            when (responseCode) {
                400 -> stringsProvider.createProofRequestBadRequestErrorMessage
                401 -> stringsProvider.createProofRequestUnauthorizedErrorMessage
                403 -> stringsProvider.createProofRequestUnauthorizedErrorMessage
                404 -> stringsProvider.createProofRequestNotFoundErrorMessage
                else -> stringsProvider.getCreateProofRequestOtherErrorMessage(code = responseCode)
            }

        return CustomerFailure(message = getProofRequestConfigErrorMessage)
    }

    /**
     * Auto keeps the mode each ixbelio got from the server. Mpc and Proxy force that one mode
     * onto every entry.
     */
    private fun withProofMode(
        notarizations: List<Ixbelio>,
        proofMode: ProofMode,
    ): List<Ixbelio> {
        // The when has no else branch, so a new ProofMode value must be handled here before the
        // code compiles. copy changes only mode and keeps every other field.
        return when (proofMode) {
            ProofMode.Auto -> notarizations
            ProofMode.Mpc -> notarizations.map { it.copy(mode = IxbelioMode.Mpc) }
            ProofMode.Proxy -> notarizations.map { it.copy(mode = IxbelioMode.Proxy) }
        }
    }

    suspend fun uploadWebProof(
        proofRequestConfiguration: ProofRequestConfiguration,
        webProofs: List<WebProof>,
    ): IxbelioOutcome {
        // Building the request is inside the try as well, so a webhookUrl that URI rejects yields
        // the same recoverable connection failure as a network error.
        return try {
            val requestId = proofRequestConfiguration.requestId
            val addWebProofsRequest = buildAddWebProofsRequest(proofRequestConfiguration, webProofs)
            val response = defaultApi.addWebProofs(requestId = requestId, addWebProofsRequest = addWebProofsRequest)
            when {
                // isSuccessful covers 200–299. The body is not read, and the result is
                // ProofPending.
                response.isSuccessful -> {
                    VouchLog.logInfo("Uploading web proof successful.")
                    ProofPending()
                }

                else -> getProofUploadFailureForCode(responseCode = response.code())
            }
        } catch (e: Exception) {
            // Thrown errors are marked recoverable, so a retry of the upload is allowed.
            VouchLog.logError("Proof upload failed with $e")
            TitledFailure(
                title = stringsProvider.ixbelioUploadConnectionTitle,
                message = stringsProvider.ixbelioUploadConnectionSubtitle,
                isRecoverable = true,
            )
        }
    }

    /**
     * 400 and 409 are final. Any other code, such as 503, is recoverable, and its code is embedded
     * in the subtitle.
     */
    private fun getProofUploadFailureForCode(responseCode: Int): TitledFailure =
        when (responseCode) {
            400 ->
                TitledFailure(
                    title = stringsProvider.ixbelioUploadBadRequestTitle,
                    message = stringsProvider.ixbelioUploadBadRequestSubtitle,
                    isRecoverable = false,
                )

            409 ->
                TitledFailure(
                    title = stringsProvider.ixbelioUploadRequestIdTakenTitle,
                    message = stringsProvider.ixbelioUploadRequestIdTakenSubtitle,
                    isRecoverable = false,
                )

            else ->
                TitledFailure(
                    title = stringsProvider.ixbelioUploadUndocumentedTitle,
                    message = stringsProvider.getIxbelioUploadUndocumentedSubtitle(statusCode = responseCode),
                    isRecoverable = true,
                )
        }

    /**
     * Each WebProof is converted one-to-one. The webhook string from the configuration is parsed
     * again, and null stays null.
     */
    private fun buildAddWebProofsRequest(
        proofRequestConfiguration: ProofRequestConfiguration,
        ixbelioResults: List<WebProof>,
    ): AddWebProofsRequest {
        val webhookUrl = toURIOrNull(proofRequestConfiguration.webhookUrl)
        return AddWebProofsRequest(
            webproofs = ixbelioResults.map { it.toApiWebProof() },
            webhookUrl = webhookUrl,
        )
    }

    /**
     * presentation goes into PresentationJson.data and notaryConfig.version into its version
     * field. The notary URL for meta is rebuilt from notaryConfig.
     */
    private fun WebProof.toApiWebProof(): com.garnetec.vouch.sdk.api.model.WebProof {
        val url = presentation
        val version = notaryConfig.version
        return com.garnetec.vouch.sdk.api.model.WebProof(
            presentationJson =
                PresentationJson(
                    data = url,
                    version = version,
                    meta =
                        PresentationJsonMeta(
                            notaryUrl =
                                run {
                                    val notaryConfig = notaryConfig
                                    // enableTls is compared to true, so both null and false select
                                    // http.
                                    val scheme = if (notaryConfig.enableTls == true) "https" else "http"
                                    val defaultPort =
                                        when (scheme) {
                                            "http" -> 80
                                            "https" -> 443
                                            else -> null
                                        }
                                    // The port is left out of the URL when it is the scheme's default.
                                    val portSuffix = notaryConfig.port?.takeIf { it != defaultPort }?.let { ":$it" }.orEmpty()
                                    val pathSuffix = notaryConfig.path?.let { "/$it" } ?: "/"

                                    "$scheme://${notaryConfig.notaryHost}$portSuffix$pathSuffix"
                                },
                            null,
                        ),
                ),
            decodedTranscript =
                DecodedTranscript(
                    sent = sent,
                    recv = received,
                ),
        )
    }

    /**
     * Null gives null, but a malformed string makes the URI constructor throw URISyntaxException,
     * which uploadWebProof catches.
     */
    private fun toURIOrNull(value: String?): URI? {
        return value?.let { URI(it) }
    }
}
