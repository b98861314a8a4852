package com.garnetec.vouch.sdk

import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.garnetec.vouch.sdk.prove.service.ProveService
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowActivity
import com.garnetec.vouch.sdk.webview.WebViewListenerJsInterface
import example.HostActivity
import example.StandIn
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * A proving flow run from the start's host activity against the stand-ins. It plays the system's part (starts the
 * activity the SDK asks for, runs the proving service, hands the result back) and, as Robolectric's WebView loads
 * nothing, the WebView's and its page's: the page's requests go to the WebView's client, its script's messages to the bridge.
 */
internal class FlowRun {
    val backend = StandIn.backend
    val host: HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private val service by lazy { Robolectric.buildService(ProveService::class.java) }
    private val launched = mutableListOf<android.content.Intent>()
    lateinit var flow: ProvingFlowActivity

    init {
        // Frames come only as the clock advances, so endless spinners cannot loop forever.
        ShadowChoreographer.setPaused(true)
        rewireComposeFrames()
        runBlocking { host.sdk.initialize(host) }
    }

    /** The system starts the screen the SDK asked for (and has the proving service ready for it to bind). */
    fun launchFlow(): ProvingFlowActivity {
        shadowOf(host.application).setComponentNameAndServiceForBindService(
            ComponentName(host, ProveService::class.java), service.create().get().onBind(null))
        launched += shadowOf(host).nextStartedActivityForResult.intent
        flow = Robolectric.buildActivity(ProvingFlowActivity::class.java, launched.last()).setup().get()
        return flow
    }

    /** The system hands the finished screen's result back to the host. */
    fun returnResult() = shadowOf(host).receiveResult(launched.last(), shadowOf(flow).resultCode, shadowOf(flow).resultIntent)

    val content get() = flow.viewModel.state.value.content

    /** The proving service's foreground notification, once it was shown. */
    var notification: Notification? = null

    fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out on $content" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (shadowOf(host.application).nextStartedService != null) {
                service.startCommand(0, 1)
                notification = shadowOf(service.get()).lastForegroundNotification
            }
            Thread.sleep(5)
        }
    }

    /** The activity's WebView, once the screen has composed it. */
    val webView: WebView get() {
        waitUntil { find(flow.window.decorView) != null }
        return find(flow.window.decorView)!!
    }

    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** The WebView loads the page at [url] (the main frame); the page's script then fetches each of [fetches] (relative to it). */
    fun page(url: String, vararg fetches: String) {
        val client = shadowOf(webView).webViewClient
        fun fetch(target: String, mainFrame: Boolean) = client.shouldInterceptRequest(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(target)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf("Accept" to "*/*")
        })?.data?.readBytes()
        if (fetches.isEmpty()) {
            fetch(url, true)
            client.onPageStarted(webView, url, null)
            client.onPageFinished(webView, url)
        }
        fetches.forEach { fetch(url + it, false) }
    }

    /** The page's script posts [message] (as assets/API.js builds it) to the bridge. */
    fun post(message: String) =
        (shadowOf(webView).getJavascriptInterface(WebViewListenerJsInterface.INTERFACE_NAME) as WebViewListenerJsInterface).postMessage(message)

    private fun semantics(activity: Activity): List<SemanticsNode> {
        // A screen just started composes at its first frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest)
            .also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts (and icons' descriptions) on the screen of [activity], the flow's unless told. */
    fun texts(activity: Activity = flow) = semantics(activity).flatMap { it.labels() }

    /** The user taps the control labelled [text]. */
    fun click(text: String, activity: Activity = flow) =
        semantics(activity).first { text in it.labels() }.config[SemanticsActions.OnClick].action!!()
}

/**
 * Robolectric gives the main thread a new Choreographer (and an emptied queue) for each test, but Compose's main
 * dispatcher is made once a sandbox and keeps the old one: once a test has ended with a frame pending, it waits for
 * that frame for good and no screen of a later test recomposes. This points it and its frame clock at the new one.
 */
internal fun rewireComposeFrames() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val choreographer = Choreographer.getInstance()
    fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
    field(dispatcher, "choreographer").set(dispatcher, choreographer)
    field(dispatcher.frameClock, "choreographer").set(dispatcher.frameClock, choreographer)
    field(dispatcher, "scheduledFrameDispatch").set(dispatcher, true)
    field(dispatcher, "scheduledTrampolineDispatch").set(dispatcher, true)
    val dispatch = field(dispatcher, "dispatchCallback").get(dispatcher)
    choreographer.postFrameCallback(dispatch as Choreographer.FrameCallback)
    Handler(Looper.getMainLooper()).post(dispatch as Runnable)
}
