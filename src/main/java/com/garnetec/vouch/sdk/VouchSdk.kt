/*
 * Wraps two activity-result flows and a headless coroutine pipeline around a customer record that
 * initialize loads through a ProveApiInteractor. Until that record is loaded, prove reports
 * failure with UNINITIALIZED_MESSAGE. prove builds FetchConfigParams from the customer, stores the
 * caller's callback and launches the request activity; handleIxbelioRequestResult later converts
 * the outcome and hands it to that callback once. proveHeadless instead downloads a proof request,
 * suspends while a second launcher runs the sniffing activity, then runs the prove step, reporting
 * each stage through onProgress. close unregisters both launchers and throws while a prove
 * callback is still pending.
 */
package com.garnetec.vouch.sdk

import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import app.proving.BuildConfigResult
import app.proving.DefaultSingleton
import app.proving.DownloadResult
import app.proving.FallbackBase
import app.proving.FallbackSingleton
import app.proving.FailureState
import app.proving.IxbelioCallbackAdapter
import app.proving.ReadyState
import app.proving.RequestMatchHolder
import app.proving.SniffRequestsFailure
import app.proving.SniffRequestsResult
import app.proving.SniffRequestsSuccess
import app.proving.SniffResetCallback
import app.proving.SuccessState
import app.prove.Base64Encoding
import app.prove.ConfigFailure
import app.prove.ConfigSuccess
import app.prove.ConfigurationFailure
import app.prove.ConfigurationSuccess
import app.prove.CustomerFailure
import app.prove.CustomerSuccess
import app.prove.MessageFailure
import app.prove.NoOpProgressObserver
import app.prove.ProvingFlowContract
import app.prove.RequestIdSuccess
import com.garnetec.vouch.sdk.prove.FetchConfigIxbelioRequestContract
import com.garnetec.vouch.sdk.prove.FetchConfigParamsValidationResult
import com.garnetec.vouch.sdk.prove.IxbelioRequestResult
import com.garnetec.vouch.sdk.prove.ProveApiInteractor
import com.garnetec.vouch.sdk.prove.SniffRequestsActivityResult
import com.garnetec.vouch.sdk.prove.model.CustomerApp
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each null override is replaced in the field initializers below by this instance's own
 * downloadConfig, prove or setHostAppInfo, so the public path and injected actions share one
 * pipeline.
 */
class VouchSdk private constructor(
    activityResultCaller: ActivityResultCaller,
    private val customerId: String,
    private val apiKey: String,
    private val languageCode: String? = null,
    private val proveApiInteractorFactory: (Context) -> ProveApiInteractor,
    downloadConfigActionOverride: (suspend (Context, CreateProofRequestParams) -> DownloadResult)?,
    proveActionOverride: (suspend (Context, ProofRequest, List<RequestMatchHolder>) -> ProveResult)?,
    hostAppInfoActionOverride: ((Context) -> Unit)?,
    // Distinguishes this constructor from the public overload with the same parameters.
    @Suppress("UNUSED_PARAMETER") constructorMarker: Unit
) : AutoCloseable {

    /**
     * Passes null for every override, so headless calls use the real download and prove steps and
     * VouchFixture supplies the API interactor.
     */
    constructor(
        activityResultCaller: ActivityResultCaller,
        customerId: String,
        apiKey: String,
        languageCode: String? = null
    ) : this(
        activityResultCaller,
        customerId,
        apiKey,
        languageCode,
        { context -> VouchFixture.getProveApiInteractor(context) },
        null,
        null,
        null,
        Unit
    )

    /**
     * Takes non-null download and prove actions that replace the built-in steps; hostAppInfoAction
     * defaults to a no-op, so the download step then skips reading package info.
     */
    internal constructor(
        activityResultCaller: ActivityResultCaller,
        customerId: String,
        apiKey: String,
        languageCode: String? = null,
        proveApiInteractorFactory: (Context) -> ProveApiInteractor,
        downloadConfigAction: suspend (Context, CreateProofRequestParams) -> DownloadResult,
        proveAction: suspend (Context, ProofRequest, List<RequestMatchHolder>) -> ProveResult,
        hostAppInfoAction: (Context) -> Unit = {}
    ) : this(
        activityResultCaller,
        customerId,
        apiKey,
        languageCode,
        proveApiInteractorFactory,
        downloadConfigAction,
        proveAction,
        hostAppInfoAction,
        Unit
    )

    /**
     * True only while a customer record is held; a failed initialize and close both reset it to
     * false.
     */
    val isInitialized: Boolean
        get() = customer != null

    suspend fun initialize(context: Context): InitializeSdkResult {
        // The bearer token is set before the interactor is fetched, so the customer lookup is made
        // with this instance's API key.
        VouchFixture.setBearerToken(apiKey)
        return initialize(VouchFixture.getProveApiInteractor(context))
    }

    internal suspend fun initialize(proveApiInteractor: ProveApiInteractor): InitializeSdkResult {
        // Once a customer is loaded, repeated calls return Success without another lookup.
        if (isInitialized) {
            return InitializeSdkResult.Success
        }

        return when (val customerResult = proveApiInteractor.getCustomer(customerId)) {
            is CustomerSuccess -> {
                customer = customerResult.customer
                InitializeSdkResult.Success
            }

            is CustomerFailure -> {
                // Clearing the customer keeps prove reporting UNINITIALIZED_MESSAGE after a failed
                // lookup; proveHeadless does not check this state.
                customer = null
                InitializeSdkResult.Failure(customerResult.message)
            }
        }
    }

    suspend fun proveHeadless(
        context: Context,
        params: CreateProofRequestParams,
        onProgress: (HeadlessProgress) -> Unit = {}
    ): ProveResult {
        // Progress is reported before each stage starts, so a failure is detected after the
        // callback has already seen the matching stage.
        onProgress(HeadlessProgress.DOWNLOADING_CONFIG)
        val proofRequest = when (val result = headlessDownloadConfigAction(context, params)) {
            is SuccessState -> result.proofRequest
            is FailureState -> return ProveResult.Failure(result.error)
        }

        onProgress(HeadlessProgress.SNIFFING_REQUESTS)
        // Suspends until the sniffing activity returns; a cancel or null result becomes a failure
        // with a fixed message and the downloaded request's id.
        val sniffSuccess = when (val sniffResult = sniffRequests(proofRequest)) {
            is SniffRequestsResult -> sniffResult.success
            is SniffRequestsFailure -> return ProveResult.Failure(sniffResult.error)
            is FallbackSingleton -> return ProveResult.Failure(
                VouchSdkError(
                    id = proofRequest.id,
                    message = "Flow cancelled by user"
                )
            )
        }

        onProgress(HeadlessProgress.PROVING)
        // Proves with the proof request and matches returned by the sniffing activity, not the one
        // downloaded in the first stage.
        val proveResult = headlessProveAction(
            context,
            sniffSuccess.proofRequest,
            sniffSuccess.matches
        )

        // FINISHED is reported only on success; a failed prove step is visible to the caller only
        // through the returned value.
        if (proveResult is ProveResult.Success) {
            onProgress(HeadlessProgress.FINISHED)
        }

        return proveResult
    }

    fun prove(context: Context, proveConfig: ProveConfig, callback: (IxbelioRequestSdkResult) -> Unit) {
        // Without a loaded customer the callback is invoked at once with a null request id and is
        // never stored.
        when (val buildResult = buildFetchConfigParams(proveConfig, ::encodeInputs)) {
            is DefaultSingleton -> callback(
                IxbelioRequestSdkResult.Failure(
                    requestId = null,
                    message = UNINITIALIZED_MESSAGE
                )
            )

            is ReadyState -> {
                // A second prove call before the result arrives replaces this callback, so only
                // the latest caller is answered.
                this.callback = callback

                setHostAppInfo(context)

                // Telemetry runs on GlobalScope and is not awaited, so the activity launch below
                // never waits for it.
                GlobalScope.launch {
                    VouchFixture.getTelemetryInteractor().sendSdkStartingEvent(buildResult.params)
                }

                // The result comes back through the IxbelioCallbackAdapter registered in init.
                requestIxbelio.launch(buildResult.params)
            }
        }
    }

    fun setHostAppInfo(context: Context) {
        val name: String = context.applicationContext.packageName
        // Reads this app's own package with no flags to report its name and versions.
        val packageInfo = context.applicationContext.packageManager.getPackageInfo(name, 0)
        val version = packageInfo.versionName
        // longVersionCode exists only from Android P; older devices widen the int versionCode, so
        // 42 becomes 42L.
        val versionCode: Long =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }

        VouchFixture.initHostAppInfo(
            context,
            HostAppInfo(name, versionCode, version)
        )
    }

    override fun close() {
        // Teardown happens only when no prove callback is pending; otherwise it throws and leaves
        // both launchers and the customer in place.
        if (callback == null) {
            requestIxbelio.unregister()
            sniffRequestsLauncher.unregister()
            customer = null
            VouchFixture.close()
            return
        }

        throw IllegalStateException(CLOSE_IN_PROGRESS_MESSAGE)
    }

    internal fun buildFetchConfigParams(
        proveConfig: ProveConfig,
        encodeInputs: (Map<String, String>?) -> String
    ): BuildConfigResult {
        // Returns DefaultSingleton when initialize has not loaded a customer, which prove turns
        // into a failure.
        val loadedCustomer = customer ?: return DefaultSingleton

        // Each call gets a fresh random request id, and the opening screen colors come from the
        // loaded customer's appearance.
        return ReadyState(
            FetchConfigParams(
                uploadWebProof = true,
                showVouchBranding = false,
                requestId = UUID.randomUUID().toString(),
                customerId = customerId,
                datasourceId = proveConfig.datasourceId,
                inputs = encodeInputs(proveConfig.inputs),
                redirectBackUrl = null,
                webhookUrl = proveConfig.webhookUrl,
                isCreateRequestIdFlow = true,
                metadata = proveConfig.metadata,
                openingScreenConfig = toOpeningScreenConfig(loadedCustomer),
                languageCode = languageCode,
                proofMode = proveConfig.proofMode,
                apiKey = apiKey
            )
        )
    }

    fun handleIxbelioRequestResult(ixbelioRequestResult: IxbelioRequestResult?) {
        // A null or unrecognised result is reported as Canceled with no request id; only Success
        // always carries one.
        val result = when (ixbelioRequestResult) {
            is IxbelioRequestResult.Canceled -> {
                IxbelioRequestSdkResult.Canceled(ixbelioRequestResult.proofRequestConfiguration?.requestId)
            }

            is IxbelioRequestResult.Failure -> {
                IxbelioRequestSdkResult.Failure(
                    ixbelioRequestResult.proofRequestConfiguration?.requestId,
                    ixbelioRequestResult.message
                )
            }

            is IxbelioRequestResult.Success -> {
                IxbelioRequestSdkResult.Success(ixbelioRequestResult.proofRequestConfiguration.requestId)
            }

            else -> {
                IxbelioRequestSdkResult.Canceled(null)
            }
        }

        // The callback is cleared before it is invoked, so it runs at most once and close can be
        // called from inside it without throwing.
        val callback = callback
        this.callback = null
        callback?.invoke(result)
    }

    private var customer: CustomerApp? = null
    private var callback: ((IxbelioRequestSdkResult) -> Unit)? = null

    /**
     * Holds the coroutine suspended in sniffRequests; sniffCallback resumes it with the activity
     * result and then clears it.
     */
    @JvmField
    internal var sniffContinuation: CancellableContinuation<SniffRequestsActivityResult?>? = null

    /**
     * These three actions default to this instance's own prove, downloadConfig and setHostAppInfo
     * when no override was passed.
     */
    private val headlessProveAction: suspend (Context, ProofRequest, List<RequestMatchHolder>) -> ProveResult =
        proveActionOverride ?: { context, proofRequest, matches ->
            prove(context, proofRequest, matches)
        }

    private val headlessDownloadConfigAction: suspend (Context, CreateProofRequestParams) -> DownloadResult =
        downloadConfigActionOverride ?: { context, params ->
            downloadConfig(context, params)
        }

    private val hostAppInfoAction: (Context) -> Unit =
        hostAppInfoActionOverride ?: { context -> setHostAppInfo(context) }

    private val requestIxbelio: ActivityResultLauncher<FetchConfigParams>
    private val sniffRequestsLauncher: ActivityResultLauncher<ProofRequestConfiguration>

    init {
        // A started activity registers through its registry under a unique key.
        requestIxbelio = if (activityResultCaller is ComponentActivity &&
            activityResultCaller.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            // registerForActivityResult throws once the owner is STARTED, so the registry is used
            // directly; the random key keeps several instances apart, and close must unregister
            // because this path is not tied to the lifecycle.
            activityResultCaller.activityResultRegistry.register(
                "vouch-${UUID.randomUUID()}",
                FetchConfigIxbelioRequestContract(),
                IxbelioCallbackAdapter(this)
            )
        } else {
            activityResultCaller.registerForActivityResult(
                FetchConfigIxbelioRequestContract(),
                IxbelioCallbackAdapter(this)
            )
        }

        // The continuation is resumed with whatever the activity returned, null included, and
        // cleared so a later result cannot resume it twice.
        val sniffCallback = ActivityResultCallback<SniffRequestsActivityResult?> { result ->
            sniffContinuation?.resume(result)
            sniffContinuation = null
        }

        // Same choice of registration path as for the request launcher above.
        sniffRequestsLauncher = if (activityResultCaller is ComponentActivity &&
            activityResultCaller.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            activityResultCaller.activityResultRegistry.register(
                "vouch-${UUID.randomUUID()}",
                ProvingFlowContract(),
                sniffCallback
            )
        } else {
            activityResultCaller.registerForActivityResult(
                ProvingFlowContract(),
                sniffCallback
            )
        }
    }

    private suspend fun downloadConfig(context: Context, params: CreateProofRequestParams): DownloadResult {
        // Records host app info, sets the bearer token, then builds the interactor through the
        // injected factory.
        hostAppInfoAction(context)
        VouchFixture.setBearerToken(apiKey)
        return downloadConfig(params, proveApiInteractorFactory(context))
    }

    private suspend fun downloadConfig(
        params: CreateProofRequestParams,
        proveApiInteractor: ProveApiInteractor
    ): DownloadResult {
        // Turns an id into a UUID for error reports; a null or malformed id such as "abc" yields a
        // null id instead of throwing.
        fun parseRequestId(value: String?): java.util.UUID? {
            return value?.let {
                try {
                    java.util.UUID.fromString(it)
                } catch (_: IllegalArgumentException) {
                    null
                }
            }
        }

        val dataConfigParams = params.toFetchConfigParams()
        // Parameters are validated locally before any network request is made.
        val validationResult = proveApiInteractor.validateFetchConfigParams(dataConfigParams)

        if (validationResult is FetchConfigParamsValidationResult.Failure) {
            return FailureState(
                VouchSdkError(
                    parseRequestId(params.id),
                    validationResult.message
                )
            )
        }

        // Exceptions from request creation are logged and returned as FailureState rather than
        // thrown to the caller.
        val createRequestIdResult = try {
            proveApiInteractor.createProofRequest(dataConfigParams)
        } catch (e: Exception) {
            VouchLog.logError(e.toString())
            return FailureState(VouchSdkError(parseRequestId(params.id), e.message))
        }

        // The server-issued request id replaces the caller's id for the config fetch and for any
        // later error.
        val fetchConfigParams = try {
            when (createRequestIdResult) {
                is RequestIdSuccess -> dataConfigParams.copy(requestId = createRequestIdResult.requestId.toString())
                is MessageFailure -> {
                    return FailureState(
                        VouchSdkError(
                            parseRequestId(params.id),
                            createRequestIdResult.message
                        )
                    )
                }
            }
        } catch (e: Exception) {
            VouchLog.logError(e.toString())
            return FailureState(VouchSdkError(parseRequestId(params.id), e.message))
        }

        // Config errors report the server-issued request id, not the caller's original id.
        val proofRequestConfig = proveApiInteractor.getProofRequestConfig(fetchConfigParams)

        return when (proofRequestConfig) {
            is ConfigSuccess -> SuccessState(ProofRequest(proofRequestConfig.config))
            is ConfigFailure -> FailureState(
                VouchSdkError(
                    parseRequestId(fetchConfigParams.requestId),
                    proofRequestConfig.message
                )
            )
        }
    }

    private suspend fun sniffRequests(proofRequest: ProofRequest): FallbackBase {
        // The continuation is stored before launching so sniffCallback can find it; cancelling the
        // coroutine runs SniffResetCallback on this instance.
        val activityResult = suspendCancellableCoroutine<SniffRequestsActivityResult?> { continuation ->
            sniffContinuation = continuation

            continuation.invokeOnCancellation(SniffResetCallback(this))

            // If launching throws, the continuation is cleared and resumed with the exception,
            // which propagates out of proveHeadless uncaught.
            try {
                sniffRequestsLauncher.launch(proofRequest.value)
            } catch (exception: Exception) {
                sniffContinuation = null
                continuation.resumeWithException(exception)
            }
        }

        // Success keeps the returned configuration and wraps each match; Canceled and a null
        // result both become FallbackSingleton.
        return when (activityResult) {
            is SniffRequestsActivityResult.Success -> SniffRequestsResult(
                SniffRequestsSuccess(
                    ProofRequest(activityResult.proofRequestConfiguration),
                    activityResult.requestMatches.map { RequestMatchHolder(it) }
                )
            )

            is SniffRequestsActivityResult.Failure -> SniffRequestsFailure(
                VouchSdkError(
                    activityResult.proofRequestConfiguration?.requestId,
                    activityResult.message
                )
            )

            is SniffRequestsActivityResult.Canceled, null -> FallbackSingleton
        }
    }

    private suspend fun prove(
        context: Context,
        proofRequest: ProofRequest,
        matches: List<RequestMatchHolder>
    ): ProveResult {
        // Host app info and the bearer token are refreshed on every prove call before the
        // interactor is fetched.
        setHostAppInfo(context)
        VouchFixture.setBearerToken(apiKey)

        val proveInteractor = VouchFixture.getProveInteractor(context)

        // Intermediate progress is discarded through NoOpProgressObserver, and a failure is
        // reported with the incoming proof request's id.
        return when (
            val proveOutcome = proveInteractor.prove(
                proofRequest.value,
                matches.map { it.requestMatch },
                NoOpProgressObserver
            )
        ) {
            is ConfigurationSuccess -> ProveResult.Success(ProofRequest(proveOutcome.proofRequestConfiguration))
            is ConfigurationFailure -> ProveResult.Failure(VouchSdkError(proofRequest.id, proveOutcome.message))
        }
    }

    /**
     * Unlike buildFetchConfigParams, keeps the caller's id and redirect URL, sends no opening
     * screen config and leaves proofMode unset.
     */
    private fun CreateProofRequestParams.toFetchConfigParams() =
        FetchConfigParams(
            requestId = id,
            customerId = customerId,
            datasourceId = datasourceId,
            inputs = encodeInputs(inputs),
            redirectBackUrl = redirectUrl,
            webhookUrl = webhookUrl,
            uploadWebProof = true,
            showVouchBranding = false,
            apiKey = apiKey,
            metadata = metadata,
            isCreateRequestIdFlow = true,
            openingScreenConfig = null,
            languageCode = languageCode
        )

    /**
     * A null or empty map gives EMPTY_INPUTS; otherwise the map is serialised to JSON with Gson
     * and Base64-encoded without padding.
     */
    private fun encodeInputs(inputs: Map<String, String>?): String =
        if (inputs.isNullOrEmpty()) {
            EMPTY_INPUTS
        } else {
            val inputsJson = VouchFixture.getGson().toJson(inputs)
            Base64Encoding.encodeBase64NoPadding(inputsJson)
        }

    /**
     * Platform name and logo are always null; only colors are taken from the customer's
     * appearance.
     */
    private fun toOpeningScreenConfig(customer: CustomerApp) = OpeningScreenConfig(
        platformName = null,
        logoUrl = null,
        brandColor = customer.appearance.brandColor,
        backgroundColor = customer.appearance.bgColor,
        modalBackgroundColor = customer.appearance.modalBgColor,
        fontPrimaryColor = customer.appearance.fontPrimaryColor,
        fontSecondaryColor = customer.appearance.fontSecondaryColor
    )

    companion object {
        // Public so callers can match the failure message and the exception text.
        const val UNINITIALIZED_MESSAGE = "VouchSdk was not initialized. Call initialize() before prove()."
        const val CLOSE_IN_PROGRESS_MESSAGE = "VouchSdk cannot be closed while a proof flow is active."

        // Sent as the inputs value when there are no inputs to encode.
        private const val EMPTY_INPUTS = "e30"
    }

}
