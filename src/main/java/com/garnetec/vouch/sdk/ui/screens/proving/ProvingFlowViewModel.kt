/*
 * Runs one proving session and publishes it as Compose state. Loading starts from fetch
 * parameters, which are validated, optionally used to create a request id and then used to fetch a
 * configuration, or from a configuration passed in ready-made. Once a configuration is loaded, the
 * screen switches from the opening screen to video verification or to browsing. In the browsing
 * path a WebViewViewModel is created, and most ProveClient and Navigator calls are forwarded to
 * it; calls that arrive before it exists are dropped. The `finished` flag is set by the first
 * finish call, so the activity result is set once and pending loading steps stop. The diagnostics
 * holder is created lazily and reused.
 */
package com.garnetec.vouch.sdk.ui.screens.proving

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ServiceCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnetec.vouch.sdk.BuildConfig
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.FetchConfigParamsValidationResult
import com.garnetec.vouch.sdk.prove.IxbelioRequestResult
import com.garnetec.vouch.sdk.prove.ProveApiInteractor
import com.garnetec.vouch.sdk.prove.SniffRequestsActivityResult
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.prove.model.VerificationMethod
import com.garnetec.vouch.sdk.telemetry.TelemetryInteractor
import com.garnetec.vouch.sdk.telemetry.UploadLogsInteractor
import com.garnetec.vouch.sdk.translations.OnlineUpdateTranslationsInteractor
import com.garnetec.vouch.sdk.ui.screens.fentenia.FenteNiaStateHolder
import com.garnetec.vouch.sdk.ui.screens.proving.ixbelio.IxbelioProgressViewModel
import com.garnetec.vouch.sdk.ui.screens.proving.webview.WebViewViewModel
import com.garnetec.vouch.sdk.video.ProofVideoSource
import app.proving.state.BrowsingState
import app.proving.state.FetchingConfigState
import app.proving.state.FlowStateContent
import app.proving.state.ProvingFlowCallbacks
import app.proving.state.ProvingFlowUiState
import app.proving.state.VideoVerificationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prove.webview.Navigator
import app.prove.state.IxbelioCallbacks
import app.prove.state.IxbelioUiState
import app.prove.state.StartIxbelioResult
import app.proving.state.ProvingState
import app.prove.state.ProgressBrandingConfig
import app.prove.ConfigFailure
import app.prove.ConfigSuccess
import app.prove.MessageFailure
import app.prove.RequestIdSuccess
import app.webview.CookieClearer
import app.webview.OverlayOptions
import app.webview.ProcessingTelemetry
import app.webview.ProveClient
import app.webview.ReuploadAttachment

/**
 * The view model is itself the Navigator, IxbelioCallbacks and ProveClient, so it can pass `this`
 * into the web view factory. The factories build child view models only after a configuration is
 * known.
 */
internal class ProvingFlowViewModel(
    internal val fetchConfigParams: FetchConfigParams?,
    internal val proofRequestConfig: ProofRequestConfiguration?,
    internal val isLegacyFlow: Boolean,
    private val proveApiInteractor: ProveApiInteractor,
    private val cookieCleaner: CookieClearer,
    internal val updateTranslationsInteractor: OnlineUpdateTranslationsInteractor,
    internal val telemetryInteractor: TelemetryInteractor,
    private val uploadLogsInteractor: UploadLogsInteractor,
    private val webViewViewModelFactory: (
        config: ProofRequestConfiguration,
        navigator: Navigator,
        openingScreenConfig: OpeningScreenConfig,
    ) -> WebViewViewModel,
    internal val ixbelioViewModelFactory: (
        config: ProofRequestConfiguration,
        callbacks: IxbelioCallbacks,
    ) -> IxbelioProgressViewModel,
    private val videoVerificationViewModelFactory: (requestId: String) -> ProofVideoSource,
    internal val callbacks: ProvingFlowCallbacks,
) : ViewModel(), Navigator, IxbelioCallbacks, ProveClient {

    /**
     * When fetch parameters are given, their opening screen is used; otherwise one is built from
     * the ready configuration. Branding falls back to false when neither source supplies it, for
     * example when both are null.
     */
    internal val state: MutableState<ProvingFlowUiState> = mutableStateOf(
        ProvingFlowUiState(
            content = FetchingConfigState(
                openingScreenConfig = fetchConfigParams?.openingScreenConfig ?: proofRequestConfig?.let {
                    // Built from the same appearance fields as in onGetConfigSuccess, so the first
                    // frame matches the opening screen shown later.
                    OpeningScreenConfig(
                        platformName = it.datasource.platformName,
                        logoUrl = it.datasource.logoUrl,
                        brandColor = it.customer.appearance.brandColor,
                        backgroundColor = it.customer.appearance.bgColor,
                        modalBackgroundColor = it.customer.appearance.modalBgColor,
                        fontPrimaryColor = it.customer.appearance.fontPrimaryColor,
                        fontSecondaryColor = it.customer.appearance.fontSecondaryColor,
                    )
                },
                showVouchBranding = fetchConfigParams?.showVouchBranding ?: proofRequestConfig?.showVouchBranding ?: false,
            ),
            diagnosticLogs = null,
        )
    )
    /**
     * Stays null until a configuration has loaded.
     */
    internal var appearance: AppAppearance? = null
    private var started = false
    /**
     * Set to true by either finish method and never reset. Suspended loading steps check it after
     * resuming.
     */
    internal var finished = false
    /**
     * Created only in the browsing path of onGetConfigSuccess. Until then, every forwarding method
     * below does nothing.
     */
    private var webViewViewModel: WebViewViewModel? = null
    internal var ixbelioViewModel: IxbelioProgressViewModel? = null
    /**
     * Assigned only when the configuration asks for video verification.
     */
    internal var videoVerifier: ProofVideoSource? = null
    /**
     * Assigned in both the video path and the browsing path, just before that path's screen state
     * is published.
     */
    internal var currentConfig: ProofRequestConfiguration? = null
    /**
     * Created on the first diagnostics request and reused for later ones.
     */
    private var fenteNiaViewModel: FenteNiaStateHolder? = null
    /**
     * Starts from whichever source is present. It is overwritten when a request is created and
     * again when a configuration loads.
     */
    private var requestId: String? = fetchConfigParams?.requestId ?: proofRequestConfig?.requestId?.toString()

    init {
        // Loading runs in a coroutine, so construction returns right away. Fetch parameters take
        // precedence over a ready configuration.
        viewModelScope.launch {
            if (fetchConfigParams != null) {
                buildProofRequestConfig(fetchConfigParams)
            } else {
                if (proofRequestConfig != null) {
                    onGetConfigSuccess(proofRequestConfig)
                } else {
                    // With neither source given, this is raised inside the launched coroutine,
                    // after the constructor has returned.
                    throw IllegalArgumentException("Missing configuration. Provide `fetchConfigParams` or `proofRequestConfig`.")
                }
            }
        }
        // Runs separately, so session telemetry does not wait for configuration loading. The
        // stored start record reuses the previous event id and timestamp, or nulls if no record
        // exists.
        viewModelScope.launch {
            val item = telemetryInteractor.getStartOfSession()
            telemetryInteractor.storeStartOfSession(appVersion = BuildConfig.VERSION_NAME, eventId = item?.eventId, timestampMillis = item?.timestampMillis)
        }
    }

    /**
     * Replaces only the content, so any diagnostics state already shown is kept.
     */
    internal fun updateLoadState(content: FlowStateContent) {
        state.value = state.value.copy(content = content)
    }

    override fun showFenteNia() {
        // No diagnostics after the flow has finished.
        if (finished) return
        val existingFenteNiaViewModel = fenteNiaViewModel
        if (existingFenteNiaViewModel != null) {
            val updatedState = existingFenteNiaViewModel.state.value.copy(logs = existingFenteNiaViewModel.uploadLogsInteractor.getDiagnostics())
            existingFenteNiaViewModel.state.value = updatedState
            existingFenteNiaViewModel.onStateChanged(updatedState)
            state.value = state.value.copy(diagnosticLogs = existingFenteNiaViewModel.state.value)
        } else {
            // The listener captures this local, which is filled in after construction. Comparing
            // it by identity with the field ignores updates from a holder that has been replaced.
            var fenteNiaStateHolder: FenteNiaStateHolder? = null
            // A missing request id is passed as an empty string.
            val newFenteNiaViewModel = FenteNiaStateHolder(uploadLogsInteractor = uploadLogsInteractor, requestId = requestId ?: "", coroutineScope = viewModelScope, onStateChanged = { newDiagnosticInfoState ->
                // Only the holder that is still current may update the screen state
                if (fenteNiaViewModel === fenteNiaStateHolder) {
                    state.value = state.value.copy(diagnosticLogs = newDiagnosticInfoState)
                }
            })
            fenteNiaStateHolder = newFenteNiaViewModel
            fenteNiaViewModel = newFenteNiaViewModel
            // Shows the new holder's initial state at once, without waiting for its first change.
            state.value = state.value.copy(diagnosticLogs = newFenteNiaViewModel.state.value)
        }
    }

    override fun sendRequest(request: Request) {
        webViewViewModel?.onRequestSniffed(request)
    }

    override fun reportError(message: String) {
        // The message is logged only while a web view model exists, and it is not passed on to
        // that model.
        webViewViewModel?.let {
            VouchLog.logWebViewMessage(message)
        }
    }

    override fun handleState(attachment: ReuploadAttachment) {
        webViewViewModel?.onReuploadAttachment(attachment)
    }

    override fun handleEvent(telemetry: ProcessingTelemetry) {
        webViewViewModel?.onProcessingTelemetry(telemetry)
    }

    /** The page's "RetryProcessing". */
    override fun onCancel() {
        webViewViewModel?.restartProvingAction()
    }

    override fun shouldInterceptUrl(url: String): Boolean {
        // Without a web view model, the URL is not intercepted.
        return webViewViewModel?.resume(url) ?: false
    }

    override fun onUserNavigatedAway(domain: String) {
        webViewViewModel?.onUserNavigatedAway(domain)
    }

    override fun onPageStarted(url: String?) {
        webViewViewModel?.onPageStarted(url)
    }

    /** The page's "CancelProcessing". */
    override fun start() {
        webViewViewModel?.onCancel()
    }

    /** The page's "SendLogs". */
    override fun stop() {
        webViewViewModel?.onSendLogs()
    }

    override fun showOverlay(options: OverlayOptions) {
        webViewViewModel?.onOverlayOptions(options)
    }

    override fun reset() {
        webViewViewModel?.reset()
    }

    /**
     * On success, stores the new id and returns a copy of the parameters carrying it. On failure,
     * finishes the flow with a Failure and returns null, which makes buildProofRequestConfig stop.
     */
    suspend fun createProofRequest(config: FetchConfigParams): FetchConfigParams? {
        return when (val proofResult = proveApiInteractor.createProofRequest(config)) {
            is RequestIdSuccess -> {
                requestId = proofResult.requestId.toString()
                config.copy(requestId = proofResult.requestId.toString())
            }
            is MessageFailure -> {
                finishWithIxbelioResult(IxbelioRequestResult.Failure(null, proofResult.message))
                null
            }
        }
    }

    /**
     * Runs validate, then an optional request creation, then the config fetch, then
     * onGetConfigSuccess. Any failure finishes the activity with a Failure that has no
     * configuration. `finished` is checked again after each suspending call, because the flow may
     * have finished while the call was waiting.
     */
    suspend fun buildProofRequestConfig(fetchConfigParams: FetchConfigParams) {
        val validationResult = proveApiInteractor.validateFetchConfigParams(fetchConfigParams)
        if (validationResult is FetchConfigParamsValidationResult.Failure) {
            finishWithIxbelioResult(IxbelioRequestResult.Failure(null, validationResult.message))
            return
        }
        // Parameters that do not ask for a new request id are used as they are.
        val config = if (fetchConfigParams.isCreateRequestIdFlow) createProofRequest(fetchConfigParams) else fetchConfigParams
        if (config != null) {
            if (finished) return
            when (val configResult = proveApiInteractor.getProofRequestConfig(config)) {
                is ConfigSuccess -> {
                    if (finished) return
                    onGetConfigSuccess(configResult.config)
                }
                is ConfigFailure -> {
                    if (finished) return
                    finishWithIxbelioResult(IxbelioRequestResult.Failure(null, configResult.message))
                }
            }
        }
    }

    /**
     * Chooses video verification or browsing. Both paths record the configuration, but only
     * browsing clears cookies and creates the web view model.
     */
    suspend fun onGetConfigSuccess(proofRequest: ProofRequestConfiguration) {
        requestId = proofRequest.requestId.toString()
        appearance = proofRequest.customer.appearance
        // The video path returns early, before cookies are cleared, and does not apply the 300 ms
        // delay.
        if (proofRequest.verificationMethod == VerificationMethod.Video) {
            val videoVerificationViewModel = videoVerificationViewModelFactory(proofRequest.requestId.toString())
            videoVerificationViewModel.clipPreparing()
            videoVerifier = videoVerificationViewModel
            currentConfig = proofRequest
            updateLoadState(VideoVerificationState(requestId = proofRequest.requestId.toString(), branding = ProgressBrandingConfig(showVouchBranding = proofRequest.showVouchBranding, customerLogoUrl = proofRequest.customer.logoUrl, customerSignetUrl = proofRequest.customer.signetUrl, datasourceLogoUrl = proofRequest.datasource.logoUrl, datasourcePlatformName = proofRequest.datasource.platformName, datasourceDisplaySubject = proofRequest.datasource.customSubject ?: proofRequest.datasource.subject)))
            return
        }
        // Cookies are cleared before the web view model exists, so the page starts without them.
        if (proofRequest.datasource.invalidateCookies) {
            cookieCleaner.clearCookies()
        }
        if (finished) return
        val openingConfig = OpeningScreenConfig(platformName = proofRequest.datasource.platformName, logoUrl = proofRequest.datasource.logoUrl, brandColor = proofRequest.customer.appearance.brandColor, backgroundColor = proofRequest.customer.appearance.bgColor, modalBackgroundColor = proofRequest.customer.appearance.modalBgColor, fontPrimaryColor = proofRequest.customer.appearance.fontPrimaryColor, fontSecondaryColor = proofRequest.customer.appearance.fontSecondaryColor)
        updateLoadState(FetchingConfigState(openingScreenConfig = openingConfig, showVouchBranding = proofRequest.showVouchBranding))
        // Holds the opening screen for 300 ms. The check that follows drops the switch if the flow
        // finished during the wait.
        delay(300L)
        if (finished) return
        currentConfig = proofRequest
        // Passing `this` as the navigator routes page callbacks back through the forwarding
        // methods above.
        webViewViewModel = webViewViewModelFactory(proofRequest, this, openingConfig)
        // The model was assigned just above, so this cannot fail. Its uiState drives the browsing
        // screen.
        updateLoadState(BrowsingState(startUrl = proofRequest.datasource.startUrl, showVouchBranding = proofRequest.showVouchBranding, webViewUiState = requireNotNull(webViewViewModel).uiState))
    }

    override fun showResults(notarizations: List<Ixbelio>) {
        webViewViewModel?.onNotarizationsUpdated(notarizations)
    }

    /**
     * Requires the callbacks object to be the ProvingFlowActivity; any other implementation fails
     * the cast.
     */
    override fun startIxbelio(config: ProofRequestConfiguration, matches: List<RequestMatch>): StartIxbelioResult =
        (callbacks as ProvingFlowActivity).startIxbelio(config, matches)

    /** Shown only while the flow is on the proving screen. */
    override fun updateIxbelioUiState(state: IxbelioUiState) {
        // Updates on any other screen are dropped. Here `this.state` is the screen state and
        // `state` is the parameter.
        val content = this.state.value.content as? ProvingState ?: return
        updateLoadState(content.copy(ixbelioUiState = state))
    }

    override fun navigateToLogs() {
        showFenteNia()
    }

    /**
     * The first finish call wins. Later calls to either finish method return at once.
     */
    override fun finishWithIxbelioResult(ixbelioRequestResult: IxbelioRequestResult) {
        if (finished) return
        finished = true
        val activity = callbacks as ProvingFlowActivity
        // Success maps to RESULT_OK, while Canceled and Failure both map to RESULT_CANCELED.
        val resultCode = if (ixbelioRequestResult is IxbelioRequestResult.Success) Activity.RESULT_OK else Activity.RESULT_CANCELED
        val intent = Intent("com.garnetec.vouch.NOTARIZE").apply { putExtra("ixbelioResultContract", ixbelioRequestResult) }
        activity.setResult(resultCode, intent)
        val proofRequestConfiguration = when (ixbelioRequestResult) {
            is IxbelioRequestResult.Canceled -> ixbelioRequestResult.proofRequestConfiguration
            is IxbelioRequestResult.Failure -> ixbelioRequestResult.proofRequestConfiguration
            is IxbelioRequestResult.Success -> ixbelioRequestResult.proofRequestConfiguration
        }
        // The foreground service is stopped and unbound only when the result carries a
        // configuration. A `Failure(null, message)` from configuration loading skips this step.
        if (proofRequestConfiguration != null) {
            activity.proveService?.let { service ->
                ServiceCompat.stopForeground(service, 1)
                service.stopSelf()
            }
            activity.proveService = null
            // The service is unbound only while it is bound. The flag is cleared so a second
            // unbind is never attempted.
            if (activity.isServiceBound) {
                activity.unbindService(activity.proveServiceConnection)
                activity.isServiceBound = false
            }
        }
        // The activity finishes whether or not the service was torn down.
        activity.finish()
    }

    /**
     * Uses the same intent action as the ixbelio result but a different extra key, and leaves
     * the service running.
     */
    fun finishWithSniffResult(sniffRequestsActivityResult: SniffRequestsActivityResult) {
        // Shares the `finished` guard with finishWithIxbelioResult, so only one of the two results
        // is ever set.
        if (finished) return
        finished = true
        val activity = callbacks as ProvingFlowActivity
        // Only a Success result maps to RESULT_OK; every other result maps to RESULT_CANCELED.
        val resultCode = if (sniffRequestsActivityResult is SniffRequestsActivityResult.Success) Activity.RESULT_OK else Activity.RESULT_CANCELED
        val intent = Intent("com.garnetec.vouch.NOTARIZE").apply { putExtra("sniffRequestsResultContract", sniffRequestsActivityResult) }
        activity.setResult(resultCode, intent)
        activity.finish()
    }

}
