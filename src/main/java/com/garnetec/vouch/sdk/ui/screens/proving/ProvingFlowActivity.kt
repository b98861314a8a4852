package com.garnetec.vouch.sdk.ui.screens.proving

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ixbelio.IxbelioProgress
import app.prove.state.ErrorState
import app.prove.state.ProveFailed
import app.prove.state.ProveStarted
import app.prove.state.ProvingIxbelioLayout
import app.prove.state.StartIxbelioResult
import app.prove.webview.provingWebViewLayout
import app.proving.state.BrowsingState
import app.proving.state.FetchingConfigState
import app.proving.state.FlowStateContent
import app.proving.state.OverlayMorphContent
import app.proving.state.OverlayToProvingTransition
import app.proving.state.ProvingFlowCallbacks
import app.proving.state.ProvingState
import app.proving.state.ProvingStateCollector
import app.proving.state.VideoVerificationState
import app.webview.PermissionGate
import app.webview.PermissionHandler
import app.webview.WebViewSetup
import com.garnetec.vouch.sdk.VouchFixture
import com.garnetec.vouch.sdk.prove.IxbelioRequestResult
import com.garnetec.vouch.sdk.prove.SniffRequestsActivityResult
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.prove.model.FetchConfigParams
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.service.ProveService
import com.garnetec.vouch.sdk.ui.BaseVouchActivity
import com.garnetec.vouch.sdk.ui.enableEdgeToEdge
import com.garnetec.vouch.sdk.ui.launchUrl
import com.garnetec.vouch.sdk.ui.views.ProvingOverlayLayout
import com.garnetec.vouch.sdk.video.OpenTarget
import com.garnetec.vouch.sdk.video.Redirect
import com.garnetec.vouch.sdk.video.StartRecordingCommand
import com.garnetec.vouch.sdk.video.VideoRecordingManager
import com.garnetec.vouch.sdk.video.VideoVerificationScreen
import com.garnetec.vouch.sdk.video.VideoVerificationViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.fetchconfig.OpeningScreenFetchConfigLayout

/**
 * The proving flow's screen, for prove() ("fetchConfigParams") and for the sniffing step of
 * proveHeadless() ("sniffProofRequestConfiguration"). Its view model sets the result and finishes it.
 */
class ProvingFlowActivity : BaseVouchActivity(), ProvingFlowCallbacks {

    internal lateinit var viewModel: ProvingFlowViewModel

    internal var proveService: ProveService? = null

    internal var isServiceBound = false

    internal val proveServiceConnection = ProveServiceConnection(this)

    // The view model lives as long as this activity, which it holds as its callbacks.
    private val flowViewModels = ViewModelStore()

    private var webView: WebView? = null

    private var videoRecordingManager: VideoRecordingManager? = null

    private val screenCaptureConsent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            videoRecordingManager?.startRecording(result.resultCode, result.data)
        }

    private val cameraPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val callback = if (granted) permissionHandler.onGrantedCallback else permissionHandler.onDeniedCallback
            permissionHandler.onGrantedCallback = null
            permissionHandler.onDeniedCallback = null
            callback?.invoke()
        }

    private val permissionHandler = PermissionHandler(
        isPermissionGranted = {
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        },
        launchPermissionRequest = { cameraPermission.launch(Manifest.permission.CAMERA) },
    )

    // The page asks for the camera; the host's permission dialog answers.
    private val permissionGate = object : PermissionGate {
        override fun register(onGranted: () -> Unit, onDenied: () -> Unit) {
            if (permissionHandler.isPermissionGranted()) {
                onGranted()
                return
            }
            permissionHandler.onGrantedCallback = onGranted
            permissionHandler.onDeniedCallback = onDenied
            permissionHandler.launchPermissionRequest(null)
        }
    }

    override val debugMenuRequestId: String?
        get() = viewModel.currentConfig?.requestId?.toString()

    override val debugMenuAppearance: AppAppearance?
        get() = viewModel.appearance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val fetchConfigParams = IntentCompat.getParcelableExtra(intent, "fetchConfigParams", FetchConfigParams::class.java)
        val sniffConfiguration = IntentCompat.getParcelableExtra(
            intent,
            "sniffProofRequestConfiguration",
            ProofRequestConfiguration::class.java
        )
        // Opened from the proving notification once the flow is gone: there is nothing to show.
        if (fetchConfigParams == null && sniffConfiguration == null) {
            finish()
            return
        }
        viewModel = ViewModelProvider(
            flowViewModels,
            viewModelFactory {
                initializer {
                    if (fetchConfigParams != null) {
                        VouchFixture.getProvingFlowViewModel(this@ProvingFlowActivity, fetchConfigParams, this@ProvingFlowActivity)
                    } else {
                        VouchFixture.getSniffRequestsViewModel(this@ProvingFlowActivity, requireNotNull(sniffConfiguration), this@ProvingFlowActivity)
                    }
                }
            }
        )[ProvingFlowViewModel::class.java]

        lifecycleScope.launch { viewModel.updateTranslations() }
        // Leaving and coming back are reported once a configuration has loaded.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            val configuration = viewModel.currentConfig ?: return@LifecycleEventObserver
            when (event) {
                Lifecycle.Event.ON_START -> lifecycleScope.launch { viewModel.sendAppEnteredForeground(configuration) }
                Lifecycle.Event.ON_STOP -> lifecycleScope.launch { viewModel.sendAppEnteredBackground(configuration) }
                else -> Unit
            }
        })

        // Leaving the flow answers Canceled, with the proof request once one is loaded.
        onBackPressedDispatcher.addCallback(this) {
            if (viewModel.isLegacyFlow) viewModel.finishWithSniffResult(SniffRequestsActivityResult.Canceled(viewModel.currentConfig))
            else viewModel.finishWithIxbelioResult(IxbelioRequestResult.Canceled(viewModel.currentConfig))
        }

        setContent { ProvingFlowActivityContent(this) }
    }

    override fun onDestroy() {
        if (isServiceBound) {
            unbindService(proveServiceConnection)
            isServiceBound = false
        }
        // A flow left without a result (back) ends its proving too.
        if (isFinishing) {
            stopService(Intent(this, ProveService::class.java))
        }
        videoRecordingManager?.unbind()
        webView?.destroy()
        flowViewModels.clear()
        super.onDestroy()
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    /**
     * Collects the service's proving states into the proving screen; the first, idle one starts
     * proving this flow's matches.
     */
    internal suspend fun onServiceConnectedState(proveService: ProveService) {
        proveService.viewModel.state.collect(ProvingStateCollector(this))
    }

    internal fun startIxbelio(config: ProofRequestConfiguration, matches: List<RequestMatch>): StartIxbelioResult {
        val service = proveService ?: return ProveFailed
        service.viewModel.processIxbelioRequests(config, IxbelioProgress(matches))
        return ProveStarted
    }

    internal fun handleVideoEffect(effect: VideoVerificationViewModel.Effect) {
        when (effect) {
            is VideoVerificationViewModel.Effect.Record ->
                if (effect.command is StartRecordingCommand) {
                    val projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    screenCaptureConsent.launch(projectionManager.createScreenCaptureIntent())
                } else {
                    videoRecordingManager?.stopRecording()
                }

            is VideoVerificationViewModel.Effect.Navigate -> when (val target = effect.target) {
                is OpenTarget -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target.deepLink))
                    // Without the app installed the link opens wherever the system sends it.
                    try {
                        startActivity(Intent(intent).setPackage(target.androidPackage))
                    } catch (_: ActivityNotFoundException) {
                        startActivity(intent)
                    }
                }

                // Back to the customer's app: the host gets the proof request as the flow's result.
                is Redirect -> {
                    launchUrl(this, target.url)
                    viewModel.currentConfig?.let { viewModel.finishWithIxbelioResult(IxbelioRequestResult.Success(it)) }
                }
            }
        }
    }

    /**
     * Runs while the screen shows one kind of state: keeps the last browsing state (the overlay the
     * proving card grows from), starts proving, or carries out the video verification's effects.
     */
    internal suspend fun ProvingFlowActivityOnCreateEffect(
        uiState: FlowStateContent,
        overlaySnapshot: OverlayToProvingTransition?,
        previousOverlayState: MutableState<OverlayToProvingTransition?>,
        previousWebViewState: MutableState<FlowStateContent?>,
    ) {
        when (uiState) {
            is BrowsingState -> snapshotFlow { viewModel.state.value.content }.collect { content ->
                if (content is BrowsingState) previousWebViewState.value = content
            }

            is ProvingState -> {
                previousOverlayState.value = overlaySnapshot
                previousWebViewState.value = null
                startProveService()
            }

            is VideoVerificationState -> {
                val videoViewModel = viewModel.videoVerifier ?: return
                val manager = VideoRecordingManager(this, videoViewModel::onRecordingResult)
                manager.bind()
                videoRecordingManager = manager
                videoViewModel.effects.collect(VideoEffectCollector(this))
            }

            is FetchingConfigState -> Unit
        }
    }

    @Composable
    internal fun ProvingFlowStateContent(
        uiState: FlowStateContent,
        innerPadding: PaddingValues,
        provingTransitionState: OverlayToProvingTransition?,
    ) {
        when (uiState) {
            is FetchingConfigState -> OpeningScreenFetchConfigLayout(
                config = uiState.openingScreenConfig,
                finalized = false,
                modifier = Modifier.padding(innerPadding),
            )

            is BrowsingState -> provingWebViewLayout(
                webViewFactory = { webView() },
                withVouchLogo = uiState.showVouchBranding,
                state = uiState.webViewUiState,
                innerPadding = innerPadding,
            )

            is ProvingState ->
                if (provingTransitionState != null && uiState.ixbelioUiState !is ErrorState) {
                    // The processing overlay's card turns into the proving card.
                    var showBranding by remember { mutableStateOf(false) }
                    LaunchedEffect(provingTransitionState) {
                        delay(300L)
                        showBranding = true
                    }
                    ProvingOverlayLayout(
                        customLogoUrl = uiState.branding.customerLogoUrl,
                        modifier = Modifier.padding(innerPadding),
                        showFooter = uiState.branding.showVouchBranding,
                    ) {
                        with(OverlayMorphContent(showBranding, provingTransitionState.copy(target = uiState))) { invoke() }
                    }
                } else {
                    ProvingIxbelioLayout(
                        modifier = Modifier.padding(innerPadding),
                        branding = uiState.branding,
                        state = uiState.ixbelioUiState,
                    )
                }

            is VideoVerificationState -> {
                val videoViewModel = viewModel.videoVerifier ?: return
                val videoState by videoViewModel.state.collectAsState()
                VideoVerificationScreen(
                    state = videoState,
                    branding = uiState.branding,
                    modifier = Modifier.padding(innerPadding),
                )
            }
        }
    }

    /** The one WebView of this flow, made on first use and loaded with the data source's start page. */
    private fun webView(): WebView {
        webView?.let { existing ->
            (existing.parent as? ViewGroup)?.removeView(existing)
            return existing
        }
        val configuration = requireNotNull(viewModel.currentConfig)
        return WebViewSetup.createWebView(
            this,
            VouchFixture.timeProvider,
            configuration,
            viewModel,
            VouchFixture.getGson(),
            permissionGate,
        ).also {
            webView = it
            it.loadUrl(configuration.datasource.startUrl)
        }
    }

    private fun startProveService() {
        if (isServiceBound) return
        val intent = Intent(this, ProveService::class.java)
        ContextCompat.startForegroundService(this, intent)
        isServiceBound = bindService(intent, proveServiceConnection, BIND_AUTO_CREATE)
    }
}
