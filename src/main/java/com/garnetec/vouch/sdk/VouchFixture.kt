/*
 * Builds and wires together the objects behind the proving flow: API clients, interactors,
 * matchers, provers and view models, all created from one process-wide singleton. Native network,
 * prover and matcher services, the two repositories and the current API client are shared by
 * everything handed out, so a request matched in the web view is later read by the Ixbelio and
 * proving steps. Identity state (host app info, a persisted user id, a per-session device id) is
 * set by initHostAppInfo and must be set before anything asks for app info, which otherwise
 * throws. close clears that state and the repositories' contents, draws a new device session id
 * and rebuilds the API client, while the lazily created native services stay.
 */
package com.garnetec.vouch.sdk

import android.content.Context
import android.os.Build
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.garnetec.vouch.sdk.api.DefaultApi
import com.garnetec.vouch.sdk.api.infrastructure.ApiClient
import com.garnetec.vouch.sdk.api.infrastructure.Serializer
import com.garnetec.vouch.sdk.api.infrastructure.registerTypeAdapterFactoryForAllModels
import com.garnetec.vouch.sdk.prove.AttachmentReuploader
import com.garnetec.vouch.sdk.prove.ProveApiInteractor
import com.garnetec.vouch.sdk.prove.ProveInteractor
import com.garnetec.vouch.sdk.prove.RequestProver
import com.garnetec.vouch.sdk.prove.convert.parseRange
import com.garnetec.vouch.sdk.prove.match.RequestMatcher
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.repositories.IxbelioResultRepository
import com.garnetec.vouch.sdk.prove.service.ProveServiceViewModel
import com.garnetec.vouch.sdk.telemetry.AppInfo
import com.garnetec.vouch.sdk.telemetry.TelemetryInteractor
import com.garnetec.vouch.sdk.telemetry.UploadLogsInteractor
import com.garnetec.vouch.sdk.translations.OnlineUpdateTranslationsInteractor
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import com.garnetec.vouch.sdk.ui.StringsProvider
import com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuViewModel
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowViewModel
import com.garnetec.vouch.sdk.ui.screens.proving.ixbelio.IxbelioProgressViewModel
import com.garnetec.vouch.sdk.ui.screens.proving.webview.WebViewViewModel
import com.garnetec.vouch.sdk.video.ProofVideoSource
import com.garnetec.vouch.sdk.video.VideoVerificationAPI
import app.fentenia.FenteNiaViewModel
import app.auth.BearerAuthInterceptor
import app.locale.AcceptLanguageInterceptor
import app.matcher.MatcherSession
import app.matcher.MatcherSetup
import app.prove.HttpDateUtils
import app.prove.ProverSession
import app.prove.state.IxbelioCallbacks
import app.prove.webview.Navigator
import app.proving.state.ProvingFlowCallbacks
import app.webview.CookieClearer
import app.webview.RequestTracker
import app.webview.RequestTrackerImpl
import app.device.FenteNiaStrings
import app.device.DeviceInfoFactory
import app.device.RamInfoProvider
import app.device.RamInfoProvider2
import app.device.RequestIdStore
import app.device.VouchLogger
import app.device.LoggerAdapter
import android.DebugSettings
import config.MapHolder
import debugmenu2.ClipboardHelper
import kotlinx.coroutines.Dispatchers
import repository.RequestMatchRepository
import uniffi.networking.NetworkServiceWrapper
import uniffi.prover.TokioNetworkService
import uniffi.prover.TokioNetworkServiceInterface
import uniffi.prover.initializeDefaultLogger
import uniffi.prover.initializeTokioNetworkService
import uniffi.prover.initializeTokioProver
import uniffi.prover.wrapTokioNetworkService
import java.util.UUID

internal object VouchFixture {
    /**
     * Read by buildApiClient and getRequestProver. It must stay declared above apiClient, because
     * property initializers run in order and apiClient's initializer already calls buildApiClient.
     */
    private var IS_DEBUG = false
    val timeProvider: HttpDateUtils by lazy { HttpDateUtils }
    /**
     * Created on first use and then reused: the prover, the attachment reuploader and, through the
     * wrapper, every matcher session all run over this one native service.
     */
    private val networkService: TokioNetworkService by lazy { initializeTokioNetworkService() }
    private val networkServiceWrapper: NetworkServiceWrapper by lazy { wrapTokioNetworkService(networkService) }
    /**
     * Holds a factory rather than a prover, so each prover it starts is built from the config it
     * is given and still shares the single network service.
     */
    private val proverServiceProvider: ProverSession by lazy { ProverSession { config -> initializeTokioProver(config, networkService) } }
    /**
     * Replaced by resetApiClient on close; setBearerToken always acts on whichever client is
     * current at that moment.
     */
    private var apiClient: ApiClient = buildApiClient()
    /**
     * Built from the apiClient initialized just above, so the two fields must keep this order.
     */
    private var defaultApiInstance: DefaultApi = buildDefaultApi()
    private var hostAppInfo: HostAppInfo? = null
    /**
     * A fresh random UUID per SDK session; close draws a new one, while userId persists across
     * sessions through shared preferences.
     */
    private var deviceSessionId: String = newDeviceSessionId()
    private var userId: String? = null
    private var appInfo: AppInfo? = null
    private var logger: VouchLogger? = null

    /**
     * One instance is shared by every WebViewViewModel and IxbelioProgressViewModel handed out, so
     * matches recorded by one are read by the other until close clears them.
     */
    internal val requestMatchRepository by lazy { RequestMatchRepository() }
    val ixbelioResultRepository by lazy { IxbelioResultRepository() }

    /**
     * Needs app info, so it throws if no user id has been set; it installs the adapter both
     * globally in VouchLog and in the field that upload-log interactors receive.
     */
    private fun initializeLogger() {
        val appInfoNative = getAppInfo()
        val nativeLogger = initializeDefaultLogger(
            uniffi.logger.AppInfo(
                appInfoNative.deviceSessionId,
                appInfoNative.userId,
                appInfoNative.appPackageName,
                appInfoNative.appVersionName,
                appInfoNative.environment,
                appInfoNative.platform,
                appInfoNative.platformVersion,
                appInfoNative.deviceModel,
                appInfoNative.sdkVersion
            )
        )
        val vouchLogger = LoggerAdapter(nativeLogger)
        VouchLog.setLogger(vouchLogger)
        logger = vouchLogger
    }

    /**
     * Shared by the full flow (fetch params, isLegacyFlow false) and the sniff-only flow (a ready
     * proof config, isLegacyFlow true). Child view models are built through lambdas that capture
     * the context, so each is created only when the flow asks for it.
     */
    private fun getProvingFlowViewModel(
        context: Context,
        fetchConfigParams: FetchConfigParams?,
        sniffingProofRequestConfiguration: ProofRequestConfiguration?,
        sniffRequestsOnly: Boolean,
        callbacks: ProvingFlowCallbacks
    ): ProvingFlowViewModel {
        val resourceStringsProvider = getResourceStringsProvider(context)
        // The token is set on the shared client before any interactor uses the API, so their calls
        // go out with it; with no params or no key the current token is left as it is.
        fetchConfigParams?.apiKey?.let { setBearerToken(it) }
        val proveApiInteractor = getProveApiInteractor(resourceStringsProvider, ::parseRange)
        val cookieClearer = CookieClearer()
        val defaultApi = getDefaultApi()
        // A null language code is passed through unchanged when there are no fetch params, as in
        // the sniff-only flow.
        val onlineUpdateTranslationsInteractor =
            OnlineUpdateTranslationsInteractor(defaultApi, fetchConfigParams?.languageCode)

        val uploadLogsInteractor = getUploadLogsInteractor(context, resourceStringsProvider)
        // The video API gets the default base path with a trailing "/api" removed, so a path
        // ending in "/api" points one level up; a path without that suffix is used unchanged.
        return ProvingFlowViewModel(
            fetchConfigParams = fetchConfigParams,
            proofRequestConfig = sniffingProofRequestConfiguration,
            isLegacyFlow = sniffRequestsOnly,
            proveApiInteractor = proveApiInteractor,
            cookieCleaner = cookieClearer,
            updateTranslationsInteractor = onlineUpdateTranslationsInteractor,
            telemetryInteractor = getTelemetryInteractor(),
            uploadLogsInteractor = uploadLogsInteractor,
            webViewViewModelFactory = { config, navigator, openingScreenConfig ->
                getWebViewViewModel(
                    context,
                    config,
                    navigator,
                    openingScreenConfig
                )
            },
            ixbelioViewModelFactory = { config, callbacks ->
                getIxbelioViewModel(
                    context,
                    config,
                    callbacks
                )
            },
            videoVerificationViewModelFactory = { id ->
                ProofVideoSource(
                    id,
                    VideoVerificationAPI(ApiClient.defaultBasePath.removeSuffix("/api"))
                )
            },
            callbacks = callbacks
        )
    }

    /**
     * Fails fast when no user id is set, which means before initHostAppInfo or after close.
     * Missing host info becomes "unknown" for package, version name and version code, and the
     * model field joins brand, manufacturer, model, hardware and ABIs with single spaces.
     */
    private fun createAppInfo(): AppInfo {
        val hostInfo = hostAppInfo
        val deviceInfo = DeviceInfoFactory.getDeviceInfo()
        val sdkVersion = "0.9.7"
        val devSessionId = deviceSessionId
        val usrId = userId ?: throw IllegalStateException("User ID must be initialized before creating AppInfo")

        return AppInfo(
            devSessionId,
            usrId,
            hostInfo?.packageName ?: "unknown",
            hostInfo?.versionName ?: "unknown",
            hostInfo?.versionCode?.toString() ?: "unknown",
            "production",
            "Android",
            deviceInfo.sdk.toString(),
            "${Build.BRAND} ${deviceInfo.manufacturer} ${Build.MODEL} ${deviceInfo.hardware} ${deviceInfo.supportedAbis}",
            sdkVersion
        )
    }

    /**
     * Builds a new interactor on each call, always bound to the API instance that is current when
     * it is called.
     */
    private fun getProveApiInteractor(
        stringsProvider: StringsProvider,
        parseRange: (String) -> Pair<Int?, Int?>
    ) = ProveApiInteractor(getDefaultApi(), stringsProvider, parseRange)

    /**
     * Every prover uses the IO dispatcher and the shared session factory, so all of them start
     * provers over the same native network service.
     */
    private fun getRequestProver(
        proverServiceProvider: ProverSession,
        stringsProvider: StringsProvider
    ) =
        RequestProver(proverServiceProvider, stringsProvider, Dispatchers.IO, IS_DEBUG)

    private fun getAttachmentReuploader(
        networkServiceInterface: TokioNetworkServiceInterface,
        stringsProvider: StringsProvider
    ) = AttachmentReuploader(networkServiceInterface, stringsProvider, Dispatchers.IO)

    /**
     * Passes the current logger, which is null until initHostAppInfo has run, while getAppInfo
     * throws in that state, so this needs the identity to be set up first.
     */
    private fun getUploadLogsInteractor(
        ramInfoProvider: RamInfoProvider2,
        stringsProvider: FenteNiaStrings,
        defaultApi: DefaultApi
    ): UploadLogsInteractor {
        return UploadLogsInteractor(getAppInfo(), defaultApi, ramInfoProvider, logger, stringsProvider)
    }

    private fun getRequestMatcher(
        stringsProvider: StringsProvider,
        matcherWrapper: MatcherSetup,
        requestTracker: RequestTracker
    ) = RequestMatcher(stringsProvider, matcherWrapper, requestTracker)

    // One at a time, in the order they come: an attachment must reach the matcher after the request it is for.
    private fun getTokioMatcherWrapper(networkService: NetworkServiceWrapper) =
        MatcherSession(Dispatchers.IO.limitedParallelism(1), networkService)

    private fun getDeviceInfoProvider(context: Context): RamInfoProvider {
        return RamInfoProvider(context)
    }

    private fun getResourceStringsProvider(context: Context) =
        ResourceStringsProvider(context)

    /**
     * Random UUID text, such as 36 characters with hyphens, which gives a new id on startup and on
     * every close.
     */
    private fun newDeviceSessionId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * The API must be rebuilt from the new client; otherwise getDefaultApi would keep returning a
     * service tied to the old client.
     */
    private fun resetApiClient() {
        apiClient = buildApiClient()
        defaultApiInstance = buildDefaultApi(apiClient)
    }

    fun getDefaultApi(): DefaultApi = defaultApiInstance

    internal fun getLogger(): VouchLogger? = logger

    internal fun setLogger(logger: VouchLogger?) {
        VouchFixture.logger = logger
    }

    /**
     * Host info is replaced on every call, but an existing userId is kept until close. Otherwise
     * it is read from, or created in, private shared preferences, so the same id survives
     * restarts.
     */
    fun initHostAppInfo(context: Context, hostAppInfo: HostAppInfo?) {
        this.hostAppInfo = hostAppInfo
        // The first preferences read takes no lock, so the common case where an id is already
        // stored does not wait.
        this.userId = userId ?: run {
            val sharedPreferences = context.applicationContext
                .getSharedPreferences("vouch_sdk_telemetry", Context.MODE_PRIVATE)
            val store = RequestIdStore(sharedPreferences)
            store.preferences.getString("user_id", null)
                // Checked again under the lock so concurrent callers share one generated id
                ?: synchronized(RequestIdStore.lock) {
                    store.preferences.getString("user_id", null) ?: store.idGenerator().also { newId ->
                        val editor = store.preferences.edit()
                        editor.putString("user_id", newId)
                        // commit writes to disk before returning, so the id is stored before the
                        // lock is released and the next caller's re-check finds it.
                        editor.commit()
                    }
                }
        }
        // App info and the logger are rebuilt on each call, so a changed host info is picked up
        // here and not only on first use.
        this.appInfo = createAppInfo()
        initializeLogger()
    }

    /**
     * Each client gets the Accept-Language and bearer interceptors; request logging is added only
     * when IS_DEBUG is true.
     */
    fun buildApiClient(baseUrl: String = ApiClient.defaultBasePath): ApiClient {
        return ApiClient(baseUrl).apply {
            addAuthorization("acceptLanguage", AcceptLanguageInterceptor())
            addAuthorization("bearerAuth", BearerAuthInterceptor())
            if (IS_DEBUG) {
                setLogger { message -> VouchLog.logTrace("ApiClient: $message") }
            }
        }
    }

    fun setBearerToken(apiKey: String) {
        this.apiClient.setBearerToken(apiKey)
    }

    fun buildDefaultApi(client: ApiClient = apiClient): DefaultApi =
        client.createService(DefaultApi::class.java)

    /**
     * A Gson instance built from the serializer's builder, with the type adapter factory for all
     * models registered.
     */
    fun getGson(): Gson = Serializer.gsonBuilder
        .registerTypeAdapterFactoryForAllModels()
        .create()

    /**
     * Full flow: fetch params are required, so their API key and language code are applied.
     */
    internal fun getProvingFlowViewModel(
        context: Context,
        fetchConfigParams: FetchConfigParams,
        callbacks: ProvingFlowCallbacks
    ): ProvingFlowViewModel {
        return getProvingFlowViewModel(
            context,
            fetchConfigParams,
            null,
            false,
            callbacks
        )
    }

    /**
     * Sniff-only flow: there are no fetch params, so no bearer token is set here and translations
     * are requested with a null language code.
     */
    internal fun getSniffRequestsViewModel(
        context: Context,
        proofRequestConfiguration: ProofRequestConfiguration,
        callbacks: ProvingFlowCallbacks
    ): ProvingFlowViewModel {
        return getProvingFlowViewModel(context, null, proofRequestConfiguration, true, callbacks)
    }

    /**
     * Each call builds a new request matcher with its own single-threaded matcher session and
     * request tracker, so ordering holds within one web view but is not shared across view models.
     */
    internal fun getWebViewViewModel(
        context: Context,
        proofRequestConfiguration: ProofRequestConfiguration,
        callbacks: Navigator,
        openingScreenConfig: OpeningScreenConfig? = null
    ): WebViewViewModel {
        val resourceStringsProvider = getResourceStringsProvider(context)
        val requestMatcher = getRequestMatcher(
            resourceStringsProvider,
            getTokioMatcherWrapper(networkServiceWrapper),
            RequestTrackerImpl()
        )
        val telemetryInteractor = getTelemetryInteractor()
        val uploadLogsInteractor = getUploadLogsInteractor(
            getDeviceInfoProvider(context),
            resourceStringsProvider,
            getDefaultApi()
        )

        return WebViewViewModel(
            proofRequestConfiguration = proofRequestConfiguration,
            requestMatcher = requestMatcher,
            telemetryInteractor = telemetryInteractor,
            requestMatchRepository = requestMatchRepository,
            uploadLogsInteractor = uploadLogsInteractor,
            stringsProvider = resourceStringsProvider,
            debugSettingsStore = DebugSettings(context),
            callbacks = callbacks,
            openingScreenConfig = openingScreenConfig
        )
    }

    /**
     * Needs no network objects; it reads the matches the web view stored in the shared repository.
     */
    fun getIxbelioViewModel(
        context: Context,
        proofRequestConfiguration: ProofRequestConfiguration,
        callbacks: IxbelioCallbacks
    ): IxbelioProgressViewModel {
        val resourceStringsProvider = getResourceStringsProvider(context)
        return IxbelioProgressViewModel(
            proofRequestConfiguration,
            requestMatchRepository,
            resourceStringsProvider,
            callbacks
        )
    }

    /**
     * Each collaborator is new per call, apart from the shared native services, API client and
     * ixbelio repository.
     */
    internal fun getProveServiceViewModel(context: Context): ProveServiceViewModel {
        val resourceStringsProvider = getResourceStringsProvider(context)
        val attachmentReuploader = getAttachmentReuploader(networkService, resourceStringsProvider)
        val proveApiInteractor = getProveApiInteractor(resourceStringsProvider, ::parseRange)
        val requestProver = getRequestProver(proverServiceProvider, resourceStringsProvider)
        val telemetryInteractor = getTelemetryInteractor()
        val uploadLogsInteractor = getUploadLogsInteractor(
            getDeviceInfoProvider(context),
            resourceStringsProvider,
            getDefaultApi()
        )

        // Uses the same ixbelio result repository as ProveInteractor, so results from either
        // are visible to the other.
        return ProveServiceViewModel(
            requestProver,
            attachmentReuploader,
            proveApiInteractor,
            telemetryInteractor,
            uploadLogsInteractor,
            ixbelioResultRepository,
            resourceStringsProvider
        )
    }

    /**
     * Builds the same set of collaborators as getProveServiceViewModel but leaves out the strings
     * provider argument.
     */
    internal fun getProveInteractor(context: Context): ProveInteractor {
        val resourceStringsProvider = getResourceStringsProvider(context)
        val infoProvider = getDeviceInfoProvider(context)
        return ProveInteractor(
            getRequestProver(proverServiceProvider, resourceStringsProvider),
            getAttachmentReuploader(networkService, resourceStringsProvider),
            getProveApiInteractor(resourceStringsProvider, ::parseRange),
            getTelemetryInteractor(),
            getUploadLogsInteractor(
                infoProvider,
                resourceStringsProvider,
                getDefaultApi()
            ),
            ixbelioResultRepository
        )
    }

    /**
     * Cached after the first build; initHostAppInfo overwrites it and close clears it, so the next
     * call rebuilds it, and that rebuild throws if no user id is set.
     */
    fun getAppInfo(): AppInfo = appInfo ?: createAppInfo().also { appInfo = it }

    /**
     * A new interactor on each call, taking the API and app info current at that moment.
     */
    fun getTelemetryInteractor(): TelemetryInteractor {
        return TelemetryInteractor(getDefaultApi(), getAppInfo())
    }

    internal fun getProveApiInteractor(context: Context): ProveApiInteractor {
        val resourceStringsProvider = getResourceStringsProvider(context)
        return getProveApiInteractor(resourceStringsProvider, ::parseRange)

    }

    /**
     * Public entry point; like every upload-log interactor, it requires initHostAppInfo to have
     * run.
     */
    fun getFenteNiaViewModel(context: Context, requestId: String): FenteNiaViewModel {
        val uploadLogsInteractor = getUploadLogsInteractor(context, getResourceStringsProvider(context))
        return FenteNiaViewModel(uploadLogsInteractor, requestId)
    }

    internal fun getDebugMenuViewModel(context: Context, requestId: String): DebugMenuViewModel {
        val resourceStringsProvider = getResourceStringsProvider(context)
        val uploadLogsInteractor = getUploadLogsInteractor(context, resourceStringsProvider)
        return DebugMenuViewModel(
            uploadLogsInteractor,
            requestId,
            CookieClearer(),
            DebugSettings(context),
            ClipboardHelper(context),
            resourceStringsProvider
        )
    }

    /**
     * The API defaults to the current shared instance, which is read when this call is made, so a
     * later close does not change an interactor that was already built.
     */
    fun getUploadLogsInteractor(
        context: Context,
        stringsProvider: FenteNiaStrings,
        api: DefaultApi = getDefaultApi()
    ): UploadLogsInteractor {
        return getUploadLogsInteractor(getDeviceInfoProvider(context), stringsProvider, api)
    }

    /**
     * The order matters: the logger is dropped first, and the new API client is built last, after
     * the identity has been cleared.
     */
    fun close() {
        logger = null
        VouchLog.clearLogger()
        MapHolder.values = emptyMap()

        requestMatchRepository.requestId = null
        requestMatchRepository.requestMatches = null
        // Only the contents are cleared; both repository objects stay the same instances, so view
        // models that still hold them see empty state.
        ixbelioResultRepository.clear()

        hostAppInfo = null
        userId = null
        appInfo = null
        deviceSessionId = newDeviceSessionId()
        // The fresh client is built with no setBearerToken call, so the next flow has to supply
        // its API key again through fetch params or setBearerToken.
        resetApiClient()
    }

    @VisibleForTesting
    internal fun defaultApiForTest(): DefaultApi {
        return getDefaultApi()
    }

    @VisibleForTesting
    internal fun deviceSessionIdForTest(): String = deviceSessionId
}
