/*
 * Runs the web view step of a proving flow. It tracks which screen the web view shows (an opening
 * screen, a processing overlay or an error), turns bridge callbacks from the page into actions,
 * and hands any request matches it finds to the owning flow view model. Every screen change goes
 * through setUiState, which stores the state and also pushes it into the flow view model's
 * BrowsingState. Overlay options open a processing session, and reset, cancel, a timeout or found
 * matches close it. processingSessionState and sessionCounter track that session so an outdated
 * timeout does nothing. retryProcessing puts the session, the matcher and the screen back to the
 * start and reloads the start URL.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prove.state.ProgressBrandingConfig
import app.webview.OverlayOptions
import app.webview.ProcessingTelemetry
import app.webview.ReuploadAttachment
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
import app.prove.webview.ClickableWebView
import app.prove.webview.ErrorWebView
import app.prove.webview.Navigator
import app.prove.webview.OpeningScreenState
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowViewModel
import android.DebugSettings
import app.proving.state.BrowsingState
import app.proving.state.ProvingErrorMapper
import app.proving.state.ProvingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.matcher.Failure
import repository.RequestMatchRepository
import app.prove.webview.LoadUrl
import app.prove.webview.ProcessingOverlay
import app.prove.webview.ProcessingWebView

/**
 * The openingScreenConfig parameter is not kept as a property. It is used only to build the first
 * uiState.
 */
internal class WebViewViewModel(
    internal val proofRequestConfiguration: ProofRequestConfiguration,
    internal val requestMatcher: RequestMatcher,
    internal val telemetryInteractor: TelemetryInteractor,
    private val requestMatchRepository: RequestMatchRepository,
    internal val uploadLogsInteractor: UploadLogsInteractor,
    private val stringsProvider: ResourceStringsProvider,
    private val debugSettingsStore: DebugSettings,
    private val callbacks: Navigator,
    openingScreenConfig: OpeningScreenConfig?,
) : ViewModel(), WebViewBridgeListener {

    /**
     * Always assigned by configureMatcher from init before any read. onNotarizationsUpdated
     * replaces it, so retryProcessing and error models use the latest list.
     */
    private lateinit var notarizations: List<Ixbelio>
    /**
     * This is declared above init on purpose. configureMatcher runs in init, and its failure path
     * reads uiState.title and uiState.config, so uiState must already be set.
     */
    internal var uiState: OpeningScreenState = createOpeningState(openingScreenConfig)
        private set
    /**
     * Goes from Idle to Active when overlay options arrive. It becomes TimedOut on a timeout or on
     * onCancel, and returns to Idle on reset, retry or found matches.
     */
    private var processingSessionState: ProcessingSessionState = ProcessingSessionState.Idle
    /**
     * Increased by every setSessionState call and again when a session opens. Example: a session
     * opens with id 3, then reset raises the counter to 4, so the timeout that wakes with 3 sees 3
     * ≠ 4 and returns.
     */
    private var sessionCounter: Int = 0
    /**
     * The opening screen that was shown just before the processing overlay replaced it. Only reset
     * reads it. Reset and retryProcessing clear it.
     */
    private var savedOpeningState: ClickableWebView? = null
    /**
     * Set when matches are found or on cancel, and cleared only by retryProcessing. While set,
     * sniffed requests, page-start reveals and overlay options are ignored.
     */
    internal var stopped: Boolean = false

    /**
     * Null means no reveal is pending. onPageStarted schedules a reveal only while this is null,
     * and every path that cancels it also sets it back to null.
     */
    internal var revealJob: Job? = null
    /**
     * The timer of the current processing session. setSessionState cancels it and clears it on
     * every state change.
     */
    private var processingTimeoutJob: Job? = null

    /**
     * The match handler is installed before configureMatcher runs, so the matcher already has its
     * callback when it is configured.
     */
    init {
        requestMatcher.onRequestMatched = RequestMatchedHandler(this)
        configureMatcher(proofRequestConfiguration.notarizations)
    }

    /**
     * Ends browsing when matches are found. It stops further sniffing, closes the session, cancels
     * the pending reveal, sends the started event and stores the matches. Then it either returns
     * early or moves the flow to the proving screen.
     */
    internal fun onRequestMatchesFound(requestMatches: List<RequestMatch>) {
        stopped = true
        setSessionState(ProcessingSessionState.Idle)
        revealJob?.cancel()
        revealJob = null
        viewModelScope.launch { SendUserIxbelioStartedEventAction(this@WebViewViewModel).invoke() }
        // The request id and matches are written before the finished check, so the repository
        // holds them even when the flow has already finished.
        requestMatchRepository.requestId = proofRequestConfiguration.requestId
        requestMatchRepository.requestMatches = requestMatches

        // callbacks must be a ProvingFlowViewModel, otherwise this cast throws. The same holds in
        // setUiState and retryProcessing.
        val activity = callbacks as ProvingFlowViewModel

        if (activity.finished) {
            return
        }

        // The legacy flow does not move to a proving screen here. It ends at once with a Success
        // result that carries the matches.
        if (activity.isLegacyFlow) {
            activity.finishWithSniffResult(
                SniffRequestsActivityResult.Success(
                    proofRequestConfiguration = proofRequestConfiguration,
                    requestMatches = requestMatches
                )
            )
            return
        }

        // currentConfig and ixbelioViewModel must be assigned first, because requireNotNull reads
        // the new view model's uiState just below.
        activity.currentConfig = proofRequestConfiguration
        activity.ixbelioViewModel = activity.ixbelioViewModelFactory(
            proofRequestConfiguration,
            activity
        )

        val datasource = proofRequestConfiguration.datasource
        // For the subject shown on the progress screen, the data source's custom subject wins over
        // its plain subject.
        val config = ProgressBrandingConfig(
            showVouchBranding = proofRequestConfiguration.showVouchBranding,
            customerLogoUrl = proofRequestConfiguration.customer.logoUrl,
            customerSignetUrl = proofRequestConfiguration.customer.signetUrl,
            datasourceLogoUrl = datasource.logoUrl,
            datasourcePlatformName = datasource.platformName,
            datasourceDisplaySubject = datasource.customSubject ?: datasource.subject,
        )

        activity.updateLoadState(
            ProvingState(
                branding = config,
                ixbelioUiState = requireNotNull(activity.ixbelioViewModel).uiState
            )
        )
    }

    private fun onProcessingTimeout() {
        viewModelScope.launch { OnProcessingTimeoutTelemetryAction(this@WebViewViewModel).invoke() }
        viewModelScope.launch { OnProcessingTimeoutLogsAction(this@WebViewViewModel).invoke() }
    }

    /**
     * Example: an overlay arms a 30000 ms timeout with session id 5. If nothing changed the
     * counter in those 30 s and the session is still Active, the error screen appears.
     */
    internal suspend fun waitForProcessingSessionTimeout(timeoutMs: Int, sessionId: Int) {
        delay(timeoutMs.toLong())
        // Only the session that armed this timeout may still be active
        if (sessionId != sessionCounter || processingSessionState != ProcessingSessionState.Active) return
        // setSessionState also raises the counter and cancels processingTimeoutJob before the
        // error screen is shown.
        setSessionState(ProcessingSessionState.TimedOut)
        onProcessingTimeout()
        showProcessingError()
    }

    fun resume(requestStartUrl: String?): Boolean {
        val currentUrl = uiState.title.trim('/')
        val newUrl = requestStartUrl?.trim('/')
        val shouldReload = currentUrl != newUrl

        val state = uiState
        // The title is updated in every case, with orEmpty used for a null URL.
        setUiState(state.withTitle(requestStartUrl.orEmpty()))
        return shouldReload
    }

    /**
     * Once stopped is set, sniffed requests no longer reach OnRequestSniffedAction.
     */
    override fun onRequestSniffed(request: Request) {
        if (stopped) return
        viewModelScope.launch {
            OnRequestSniffedAction(this@WebViewViewModel, request).invoke()
        }
    }

    override fun reportError(message: String) {
        VouchLog.logWebViewMessage(message = message)
    }

    /**
     * A reveal is scheduled only when all of these hold: the opening screen is shown, it has a
     * config, browsing is not stopped, and the page is a real URL rather than about:blank.
     */
    fun onPageStarted(startedUrl: String?) {
        val state = uiState
        if (state !is ClickableWebView) return
        if (stopped) return
        if (state.openingScreenConfig == null) return
        if (startedUrl == null || startedUrl == "about:blank") return

        // The reveal runs once after a short delay; a cancel before then clears revealJob.
        if (revealJob == null) {
            revealJob = viewModelScope.launch {
                ScheduleOpeningScreenRevealAction(this@WebViewViewModel).invoke()
            }
        }
    }

    override fun onReuploadAttachment(attachment: ReuploadAttachment) {
        viewModelScope.launch {
            OnReuploadAttachmentAction(this@WebViewViewModel, attachment).invoke()
        }
        // The attachment is matched for every reupload, but navigation happens only from the
        // opening screen.
        val state = uiState
        if (state !is ClickableWebView) {
            return
        }

        // The new opening state carries a one-shot LoadUrl. Its onLoaded callback runs
        // ClearLoadUrlAction, so the same URL is not loaded again.
        val navigationUrl = attachment.reuploadSourceUrl
        val newState = state.copy(
            loadUrl = LoadUrl(
                url = navigationUrl,
                onLoaded = { ClearLoadUrlAction(this).invoke() },
            ),
        )
        setUiState(newState)
    }

    override fun onProcessingTelemetry(telemetry: ProcessingTelemetry) {
        viewModelScope.launch { OnProcessingTelemetryAction(this@WebViewViewModel, telemetry).invoke() }
    }

    override fun onOverlayOptions(options: OverlayOptions) {
        // This debug preference turns processing overlays off completely, before any other check.
        if (debugSettingsStore.preferences.getBoolean("web_view_overlay_disabled", false)) return
        val state = uiState
        if (stopped) return
        if (state !is ClickableWebView) return

        // Only an Idle session opens a new one. If the session is Active or TimedOut, it keeps its
        // existing timer and id.
        if (processingSessionState == ProcessingSessionState.Idle) {
            processingSessionState = ProcessingSessionState.Active
            // The incremented counter becomes this session's id. Example: a counter of 2 gives id
            // 3, which the timeout coroutine keeps.
            val sessionId = ++sessionCounter
            // A timeout of zero or less means the session has no timer at all.
            if (options.timeoutMs <= 0) {
                processingTimeoutJob?.cancel()
                processingTimeoutJob = null
            } else {
                processingTimeoutJob?.cancel()
                processingTimeoutJob = viewModelScope.launch {
                    ArmProcessingSessionTimeoutAction(this@WebViewViewModel, options.timeoutMs, sessionId).invoke(this)
                }
            }
        }

        // An overlay overrides the opening-screen reveal, so any pending reveal is dropped.
        revealJob?.cancel()
        revealJob = null

        // Kept so reset can return to this opening screen. Later overlay options are ignored while
        // ProcessingWebView is shown, because the check above requires ClickableWebView.
        savedOpeningState = state
        val newState = ProcessingWebView(
            displayUrl = state.displayUrl,
            showDraftModeBanner = state.showDraftModeBanner,
            openingScreenConfig = state.openingScreenConfig,
            overlay = ProcessingOverlay(
                // The page's own text, else the data source's default subtitle.
                text = options.text ?: stringsProvider.getProcessingOverlaySubtitle(
                    proofRequestConfiguration.datasource.platformName,
                    proofRequestConfiguration.datasource.customSubject
                        ?: proofRequestConfiguration.datasource.subject,
                ),
                withVouchLogo = options.withVouchLogo,
            ),
            datasourceLogoUrl = state.datasourceLogoUrl,
            customerLogoUrl = state.customerLogoUrl,
            customerSignetUrl = state.customerSignetUrl,
        )
        setUiState(newState)
        viewModelScope.launch { SendOverlayShownEventAction(this@WebViewViewModel).invoke() }
    }

    /**
     * The session goes to Idle on every reset. The screen changes only while the processing
     * overlay is showing.
     */
    override fun reset() {
        setSessionState(ProcessingSessionState.Idle)
        val state = uiState
        if (state !is ProcessingWebView) return
        val saved = savedOpeningState
        savedOpeningState = null
        val newState = if (saved != null) {
            // The restored screen keeps the URL shown during processing and drops
            // openingScreenConfig. onPageStarted requires a config, so it will not schedule a
            // reveal again.
            saved.copy(displayUrl = state.displayUrl, openingScreenConfig = null)
        } else {
            // Without a saved screen, reset falls back to a plain opening screen with no config.
            createOpeningState(null)
        }
        setUiState(newState)
        viewModelScope.launch {
            SendOverlayHiddenEventAction(this@WebViewViewModel).invoke()
        }
    }

    override fun onCancel() {
        // TimedOut together with stopped blocks new overlays and sniff telemetry until
        // retryProcessing clears stopped.
        setSessionState(ProcessingSessionState.TimedOut)
        stopped = true
        showProcessingError()
    }

    override fun restartProvingAction() {
        retryProcessing()
    }

    fun onUserNavigatedAway(domain: String) {
        // A blank domain is ignored, and no action is launched for it.
        if (domain.isBlank()) return

        viewModelScope.launch {
            OnUserNavigatedAwayAction(this@WebViewViewModel, domain).invoke()
        }
    }

    override fun onSendLogs() {
        viewModelScope.launch {
            OnSendLogsAction(this@WebViewViewModel).invoke()
        }
    }

    /**
     * Replaces the kept list and reconfigures the matcher. If that fails, the matcher
     * configuration error screen replaces the current one.
     */
    override fun onNotarizationsUpdated(notarizations: List<Ixbelio>) {
        configureMatcher(notarizations)
    }

    /**
     * The new state is stored before any check, even when the flow has finished. In the legacy
     * flow an error screen ends the flow with a Failure result. Otherwise the state reaches the
     * flow only while it shows BrowsingState, which keeps its startUrl and branding.
     */
    internal fun setUiState(newState: OpeningScreenState) {
        uiState = newState
        val activity = callbacks as ProvingFlowViewModel
        if (activity.finished) return
        if (activity.isLegacyFlow && newState is ErrorWebView) {
            activity.finishWithSniffResult(
                SniffRequestsActivityResult.Failure(
                    proofRequestConfiguration = activity.currentConfig,
                    message = newState.error.errorDescription,
                )
            )
            return
        }
        val currentState = activity.state.value.content as? BrowsingState ?: return
        activity.updateLoadState(
            BrowsingState(
                startUrl = currentState.startUrl,
                showVouchBranding = currentState.showVouchBranding,
                webViewUiState = newState
            )
        )
    }

    /**
     * Every field comes from proofRequestConfiguration except the config passed in. loadUrl starts
     * as null, so no navigation is pending.
     */
    private fun createOpeningState(openingConfig: OpeningScreenConfig?): ClickableWebView {
        return ClickableWebView(
            displayUrl = proofRequestConfiguration.datasource.startUrl,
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

    /**
     * Stores the list first, so later error models see it even when configuration fails. On
     * success uiState is left unchanged. On failure the error screen has no retry, only a
     * send-logs button.
     */
    private fun configureMatcher(notarizations: List<Ixbelio>) {
        this.notarizations = notarizations
        val result = requestMatcher.configure(notarizations)
        if (result is Failure) {
            setUiState(
                ErrorWebView(
                    displayUrl = uiState.title,
                    showDraftModeBanner = proofRequestConfiguration.datasource.isDraftMode,
                    openingScreenConfig = uiState.config,
                    error = ProvingErrorMapper.buildErrorUiModel(
                        screenTitle = stringsProvider.provingErrorScreenTitle,
                        screenDescription = stringsProvider.provingErrorScreenDescription,
                        errorTitle = stringsProvider.matcherConfigurationErrorTitle,
                        errorDescription = result.message,
                        notarizations = notarizations,
                        stringsProvider = stringsProvider,
                    ),
                    datasourceLogoUrl = proofRequestConfiguration.datasource.logoUrl,
                    customerLogoUrl = proofRequestConfiguration.customer.logoUrl,
                    customerSignetUrl = proofRequestConfiguration.customer.signetUrl,
                    onRetryClicked = null,
                    onSendLogsClicked = { ConfigureMatcherNavigateAction(callbacks).invoke() }
                )
            )
        }
    }

    /**
     * Cancels the pending reveal before the error screen is shown. Unlike the configuration error,
     * this screen drops openingScreenConfig and offers a retry through RetryProcessingAction.
     */
    private fun showProcessingError() {
        revealJob?.cancel()
        revealJob = null
        val currentUrl = uiState.title
        setUiState(
            ErrorWebView(
                displayUrl = currentUrl,
                showDraftModeBanner = proofRequestConfiguration.datasource.isDraftMode,
                openingScreenConfig = null,
                error = ProvingErrorMapper.buildErrorUiModel(
                    screenTitle = stringsProvider.provingErrorScreenTitle,
                    screenDescription = stringsProvider.provingErrorScreenDescription,
                    errorTitle = stringsProvider.ixbelioTimeoutErrorTitle,
                    errorDescription = stringsProvider.ixbelioTimeoutErrorSubtitle,
                    notarizations = notarizations,
                    stringsProvider = stringsProvider,
                ),
                datasourceLogoUrl = proofRequestConfiguration.datasource.logoUrl,
                customerLogoUrl = proofRequestConfiguration.customer.logoUrl,
                customerSignetUrl = proofRequestConfiguration.customer.signetUrl,
                onRetryClicked = { RetryProcessingAction(this).invoke() },
                onSendLogsClicked = { NavigateToLogsAction(callbacks).invoke() }
            )
        )
    }

    internal fun setSessionState(nextState: ProcessingSessionState) {
        // Invalidates any pending timeout of the previous session
        sessionCounter++
        processingTimeoutJob?.cancel()
        processingTimeoutJob = null
        processingSessionState = nextState
    }

    /**
     * Order matters here. stopped is cleared so the page's events are handled again, and the
     * session is reset. A fresh opening screen is shown, and then the matcher is reconfigured. A
     * configuration failure at that point replaces the fresh screen with its error screen.
     */
    internal fun retryProcessing() {
        stopped = false
        savedOpeningState = null
        setSessionState(ProcessingSessionState.Idle)
        revealJob?.cancel()
        revealJob = null
        setUiState(createOpeningState(uiState.config))
        configureMatcher(notarizations)
        val activity = callbacks as ProvingFlowViewModel
        val startUrl = proofRequestConfiguration.datasource.startUrl
        // The start URL is not loaded once the flow has finished, but the state above has already
        // been reset.
        if (activity.finished) return
        (activity.callbacks as ProvingFlowActivity).loadUrl(startUrl)
    }
}
