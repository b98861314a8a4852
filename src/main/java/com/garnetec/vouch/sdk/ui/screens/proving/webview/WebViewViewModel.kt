package com.garnetec.vouch.sdk.ui.screens.proving.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prove.state.ProgressBrandingConfig
import app.webview.OverlayOptions
import app.webview.ProcessingTelemetry
import bridge.ReuploadRequest
import bridge.WebViewBridgeListener
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.SniffRequestsActivityResult
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.match.RequestMatcher
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.telemetry.TelemetryInteractor
import com.garnetec.vouch.sdk.telemetry.UploadLogsInteractor
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowActivity
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowViewModel
import android.DebugSettings
import app.proving.state.BrowsingState
import app.proving.state.ProvingErrorMapper
import app.proving.state.ProvingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import matcher.ConfigFailure
import repository.RequestMatchRepository
import app.prove.webview.LoadUrl
import web.OpeningScreenState
import web.ProcessingErrorState
import app.prove.webview.ProcessingOverlay
import app.prove.webview.ProcessingWebView
import web.ProvingCallbacks
import web.WebViewUiState

internal class WebViewViewModel(
    private val proofRequestConfiguration: ProofRequestConfiguration,
    private val requestMatcher: RequestMatcher,
    private val telemetryInteractor: TelemetryInteractor,
    private val requestMatchRepository: RequestMatchRepository,
    private val uploadLogsInteractor: UploadLogsInteractor,
    private val stringsProvider: ResourceStringsProvider,
    private val debugSettingsStore: DebugSettings,
    private val callbacks: ProvingCallbacks,
    openingScreenConfig: OpeningScreenConfig?,
) : ViewModel(), WebViewBridgeListener {

    /**
     * Always assigned by configureMatcher from init before any read. onNotarizationsUpdated
     * replaces it, so restartProving and error models use the latest list.
     */
    private lateinit var notarizations: List<Ixbelio>
    /**
     * This must stay declared above the init block. Property initializers and init run in source
     * order, and configureMatcher in init reads uiState.startUrl and may call setUiState.
     */
    private var uiState: WebViewUiState = createOpeningState(openingScreenConfig)
    private var processingSessionState: ProcessingSessionState = ProcessingSessionState.Idle
    private var sessionCounter: Int = 0
    private var savedOpeningState: OpeningScreenState? = null
    private var stopped: Boolean = false

    private var revealJob: Job? = null
    private var processingTimeoutJob: Job? = null

    init {
        requestMatcher.listener = { requestMatches -> onRequestMatchesFound(requestMatches) }
        configureMatcher(proofRequestConfiguration.notarizations)
    }

    private fun onRequestMatchesFound(requestMatches: List<RequestMatch>) {
        // Sets stopped so later sniffed requests, page starts and overlay options are ignored.
        // Moving to Idle also cancels any processing timeout.
        stopped = true
        setSessionState(ProcessingSessionState.Idle)
        revealJob?.cancel()
        revealJob = null
        viewModelScope.launch { telemetryInteractor.sendUserIxbelioStartedEvent() }
        requestMatchRepository.requestId = proofRequestConfiguration.requestId
        requestMatchRepository.requestMatches = requestMatches

        // callbacks must be a ProvingFlowViewModel, otherwise this cast throws. The same holds in
        // setUiState and restartProving.
        val activity = callbacks as ProvingFlowViewModel

        // The matches are already stored in the repository even when the activity is finished.
        // Only the UI hand-off is skipped.
        if (activity.isFinished) {
            return
        }

        // The legacy flow returns the matches as a result instead of switching to the proving
        // screen.
        if (activity.isLegacyFlow) {
            activity.onSniffResult(
                SniffRequestsActivityResult.Success(
                    config = proofRequestConfiguration,
                    requestMatches = requestMatches
                )
            )
            return
        }

        activity.currentConfig = proofRequestConfiguration
        activity.ixbelioViewModel = activity.ixbelioViewModelFactory(
            proofRequestConfiguration,
            activity
        )

        val datasource = proofRequestConfiguration.datasource
        val config = ProgressBrandingConfig(
            showVouchBranding = proofRequestConfiguration.showVouchBranding,
            vouchLogo = proofRequestConfiguration.customer.logoUrl,
            customLogo = proofRequestConfiguration.customer.signetUrl,
            datasourceLogo = datasource.logoUrl,
            datasourceName = datasource.platformName,
            datasourceSubject = datasource.customSubject ?: datasource.subject,
        )

        activity.updateState(
            ProvingState(
                brandingConfig = config,
                progressState = requireNotNull(activity.ixbelioViewModel).uiState
            )
        )
    }

    private fun onProcessingTimeout() {
        viewModelScope.launch { telemetryInteractor.onProcessingTimeout() }
        viewModelScope.launch { telemetryInteractor.onProcessingTimeoutReport() }
    }

    private suspend fun waitForProcessingSessionTimeout(timeoutMs: Int, sessionId: Int) {
        delay(timeoutMs.toLong())
        // Only the session that armed this timeout may still be active
        if (sessionId != sessionCounter || processingSessionState != ProcessingSessionState.Active) return
        setSessionState(ProcessingSessionState.TimedOut)
        onProcessingTimeout()
        showProcessingError()
    }

    fun resume(requestStartUrl: String?): Boolean {
        val currentUrl = uiState.startUrl.trim('/')
        val newUrl = requestStartUrl?.trim('/')
        val shouldReload = currentUrl != newUrl

        val state = uiState
        setUiState(state.withStartUrl(requestStartUrl.orEmpty()))
        return shouldReload
    }

    override fun onRequestSniffed(request: Request) {
        if (stopped) return
        viewModelScope.launch {
            telemetryInteractor.onRequestSniffed(request)
        }
    }

    override fun reportError(message: String) {
        VouchLog.logWebViewMessage(message = message)
    }

    fun onPageStarted(startedUrl: String?) {
        val state = uiState
        if (state !is OpeningScreenState) return
        if (stopped) return
        if (state.openingScreenConfig == null) return
        // The opening screen is hidden on the first real page start; about:blank does not count.
        if (startedUrl == null || startedUrl == "about:blank") return

        // The job is left set after it finishes, so the reveal runs at most once until a cancel
        // clears revealJob. It re-reads uiState because it runs after this check.
        if (revealJob == null) {
            revealJob = viewModelScope.launch {
                val current = uiState
                if (current is OpeningScreenState) {
                    setUiState(current.copy(openingScreenConfig = null))
                }
            }
        }
    }

    override fun onReuploadAttachment(attachment: ReuploadRequest) {
        viewModelScope.launch {
            telemetryInteractor.onReuploadAttachment(attachment)
        }
        // Telemetry is sent for every reupload, but navigation happens only from the opening
        // screen.
        val state = uiState
        if (state !is OpeningScreenState) {
            return
        }

        val navigationUrl = attachment.reuploadSourceUrl ?: attachment.ixbelioUrl
        val newState = state.copy(
            loadUrl = LoadUrl(
                url = navigationUrl,
                onLoadComplete = {
                    val current = uiState
                    if (current is OpeningScreenState) {
                        // Clearing loadUrl once loading completes keeps the same URL from being
                        // loaded again on the next state update.
                        setUiState(current.copy(loadUrl = null))
                    }
                },
            ),
        )
        setUiState(newState)
    }

    override fun onProcessingTelemetry(telemetry: ProcessingTelemetry) {
        viewModelScope.launch { telemetryInteractor.onTelemetry(telemetry) }
    }

    override fun onOverlayOptions(options: OverlayOptions) {
        // With the debug flag set, overlay requests are dropped before any session or timeout is
        // started.
        if (debugSettingsStore.preferences.getBoolean("web_view_overlay_disabled", false)) return
        val state = uiState
        if (stopped) return
        if (state !is OpeningScreenState) return

        // A timeout is armed only when leaving Idle. The new id comes from ++sessionCounter, so
        // earlier timeouts can never match it. A timeoutMs of zero or less starts an Active
        // session with no timeout.
        if (processingSessionState == ProcessingSessionState.Idle) {
            processingSessionState = ProcessingSessionState.Active
            val sessionId = ++sessionCounter
            if (options.timeoutMs <= 0) {
                processingTimeoutJob?.cancel()
                processingTimeoutJob = null
            } else {
                processingTimeoutJob?.cancel()
                processingTimeoutJob = viewModelScope.launch {
                    waitForProcessingSessionTimeout(options.timeoutMs, sessionId)
                }
            }
        }

        revealJob?.cancel()
        revealJob = null

        // Kept so reset can return to this opening screen. Later overlay options are ignored while
        // ProcessingWebView is shown, because the check above requires OpeningScreenState.
        savedOpeningState = state
        val newState = ProcessingWebView(
            displayUrl = state.startUrl,
            showDraftModeBanner = state.showDraftModeBanner,
            openingScreenConfig = state.openingScreenConfig,
            overlay = ProcessingOverlay(
                subtitle = stringsProvider.getProcessingOverlaySubtitle(
                    proofRequestConfiguration.datasource.platformName,
                    proofRequestConfiguration.datasource.customSubject
                        ?: proofRequestConfiguration.datasource.subject,
                ),
                message = options.message,
            ),
            datasourceLogoUrl = state.datasourceLogoUrl,
            customerLogoUrl = state.customerLogoUrl,
            customerSignetUrl = state.customerSignetUrl,
        )
        setUiState(newState)
        viewModelScope.launch { telemetryInteractor.onOverlayShown() }
    }

    override fun reset() {
        // Goes back to Idle and cancels the timeout even when no overlay is showing.
        setSessionState(ProcessingSessionState.Idle)
        val state = uiState
        if (state !is ProcessingWebView) return
        val saved = savedOpeningState
        savedOpeningState = null
        val newState = if (saved != null) {
            // Keeps the page the overlay was shown over, and drops the opening screen so it is not
            // shown a second time.
            saved.copy(startUrl = state.displayUrl).copy(openingScreenConfig = null)
        } else {
            createOpeningState(null)
        }
        setUiState(newState)
        viewModelScope.launch {
            telemetryInteractor.onOverlayHidden()
        }
    }

    override fun onCancel() {
        // TimedOut together with stopped blocks new overlays and sniff telemetry until
        // restartProving clears stopped.
        setSessionState(ProcessingSessionState.TimedOut)
        stopped = true
        showProcessingError()
    }

    override fun restartProvingAction() {
        restartProving()
    }

    fun onUserNavigatedAway(domain: String) {
        // Blank domains are not reported.
        if (domain.isBlank()) return

        viewModelScope.launch {
            telemetryInteractor.onUserNavigatedAway(domain)
        }
    }

    override fun onSendLogs() {
        viewModelScope.launch {
            telemetryInteractor.onUserSendsLogs()
        }
    }

    override fun onNotarizationsUpdated(notarizations: ArrayList<Ixbelio>) {
        configureMatcher(notarizations)
    }

    private fun setUiState(newState: WebViewUiState) {
        // The local state is always updated, even when the activity is finished and nothing is
        // forwarded.
        uiState = newState
        val activity = callbacks as ProvingFlowViewModel
        if (activity.isFinished) return
        // In the legacy flow an error state ends the flow as a failed sniff result.
        if (activity.isLegacyFlow && newState is ProcessingErrorState) {
            activity.onSniffResult(
                SniffRequestsActivityResult.Failure(
                    config = activity.currentConfig,
                    errorMessage = newState.errorUiModel.message,
                )
            )
            return
        }
        // Forwarded only while the activity currently shows BrowsingState.
        val currentState = activity.state.value.content as? BrowsingState ?: return
        activity.updateState(
            BrowsingState(
                startUrl = currentState.startUrl,
                showVouchBranding = currentState.showVouchBranding,
                webViewUiState = newState
            )
        )
    }

    private fun createOpeningState(openingConfig: OpeningScreenConfig?): OpeningScreenState {
        return OpeningScreenState(
            startUrl = proofRequestConfiguration.datasource.startUrl,
            showDraftModeBanner = proofRequestConfiguration.datasource.isDraftMode,
            openingScreenConfig = openingConfig,
            loadUrl = null,
            consentMessage = stringsProvider.getConsentMessage(
                proofRequestConfiguration.datasource.platformName
            ),
            datasourceLogoUrl = proofRequestConfiguration.datasource.logoUrl,
            customerLogoUrl = proofRequestConfiguration.customer.logoUrl,
            customerSignetUrl = proofRequestConfiguration.customer.signetUrl,
        )
    }

    private fun configureMatcher(notarizations: List<Ixbelio>) {
        this.notarizations = notarizations
        val result = requestMatcher.configure(notarizations)
        // A configuration failure gives an error screen with no retry, only help.
        if (result is ConfigFailure) {
            setUiState(
                ProcessingErrorState(
                    startUrl = uiState.startUrl,
                    showDraftModeBanner = proofRequestConfiguration.datasource.isDraftMode,
                    openingScreenConfig = uiState.openingScreenConfig,
                    errorUiModel = ProvingErrorMapper.buildErrorUiModel(
                        title = stringsProvider.getProvingErrorScreenTitle(),
                        description = stringsProvider.getProvingErrorScreenDescription(),
                        errorTitle = stringsProvider.getMatcherConfigurationErrorTitle(),
                        errorMessage = result.message,
                        notarizations = notarizations,
                        stringsProvider = stringsProvider,
                    ),
                    datasourceLogoUrl = proofRequestConfiguration.datasource.logoUrl,
                    customerLogoUrl = proofRequestConfiguration.customer.logoUrl,
                    customerSignetUrl = proofRequestConfiguration.customer.signetUrl,
                    onRetry = null,
                    onHelp = callbacks::onHelp
                )
            )
        }
    }

    /**
     * Cancels the reveal job first, so it cannot replace the error screen with an opening state.
     */
    private fun showProcessingError() {
        revealJob?.cancel()
        revealJob = null
        val currentUrl = uiState.startUrl
        setUiState(
            ProcessingErrorState(
                startUrl = currentUrl,
                showDraftModeBanner = proofRequestConfiguration.datasource.isDraftMode,
                openingScreenConfig = null,
                errorUiModel = ProvingErrorMapper.buildErrorUiModel(
                    title = stringsProvider.getProvingErrorScreenTitle(),
                    description = stringsProvider.getProvingErrorScreenDescription(),
                    errorTitle = stringsProvider.getIxbelioTimeoutErrorTitle(),
                    errorMessage = stringsProvider.getIxbelioTimeoutErrorSubtitle(),
                    notarizations = notarizations,
                    stringsProvider = stringsProvider,
                ),
                datasourceLogoUrl = proofRequestConfiguration.datasource.logoUrl,
                customerLogoUrl = proofRequestConfiguration.customer.logoUrl,
                customerSignetUrl = proofRequestConfiguration.customer.signetUrl,
                onRetry = { restartProving() },
                onHelp = callbacks::onHelp
            )
        )
    }

    /**
     * Every state change bumps the counter and drops the pending timeout job, even Idle to Idle. A
     * timeout coroutine that has already woken from its delay then sees a stale session id in
     * waitForProcessingSessionTimeout and does nothing.
     */
    private fun setSessionState(nextState: ProcessingSessionState) {
        // Invalidates any pending timeout of the previous session
        sessionCounter++
        processingTimeoutJob?.cancel()
        processingTimeoutJob = null
        processingSessionState = nextState
    }

    /**
     * stopped is cleared before anything else so the rebuilt opening screen accepts page starts
     * and overlays again. configureMatcher runs after the opening state is set, so a config
     * failure can still replace that state with its error screen.
     */
    private fun restartProving() {
        stopped = false
        savedOpeningState = null
        setSessionState(ProcessingSessionState.Idle)
        revealJob?.cancel()
        revealJob = null
        setUiState(createOpeningState(uiState.openingScreenConfig))
        configureMatcher(notarizations)
        val activity = callbacks as ProvingFlowViewModel
        val startUrl = proofRequestConfiguration.datasource.startUrl
        // The start URL is reloaded only while the activity is alive. The activity's callbacks
        // must be a ProvingFlowActivity, otherwise the cast throws.
        if (activity.isFinished) return
        (activity.callbacks as ProvingFlowActivity).loadUrl(startUrl)
    }
}
