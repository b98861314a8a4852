package app.webview

import backend.StandInBackend
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.ServiceWorkerWebSettings
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.prove.HttpDateUtils
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.prove.model.CustomerApp
import com.garnetec.vouch.sdk.prove.model.DataSource
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.webview.WebViewListenerJsInterface
import com.garnetec.vouch.sdk.api.infrastructure.Serializer
import com.garnetec.vouch.sdk.api.infrastructure.registerTypeAdapterFactoryForAllModels
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.UUID

/** Robolectric has no WebView provider behind the process-wide ServiceWorkerController: this holds its client. */
@Implements(ServiceWorkerController::class)
class ShadowServiceWorkerController {
    companion object {
        var client: ServiceWorkerClient? = null

        @JvmStatic @Implementation
        fun getInstance(): ServiceWorkerController = object : ServiceWorkerController() {
            override fun setServiceWorkerClient(c: ServiceWorkerClient?) { client = c }
            override fun getServiceWorkerWebSettings() = object : ServiceWorkerWebSettings() {
                override fun setCacheMode(mode: Int) {}
                override fun getCacheMode() = 0
                override fun setAllowContentAccess(allow: Boolean) {}
                override fun getAllowContentAccess() = false
                override fun setAllowFileAccess(allow: Boolean) {}
                override fun getAllowFileAccess() = false
                override fun setBlockNetworkLoads(flag: Boolean) {}
                override fun getBlockNetworkLoads() = false
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowServiceWorkerController::class])
class WebViewSniffingTest {
    private val backend = StandInBackend().start()
    private val dataSource = JsonParser.parseString(File("stubs/backend/data.json").readText().replace("{origin}", backend.origin))
        .asJsonObject.getAsJsonArray("dataSources")[0].asJsonObject.getAsJsonObject("dataSource")
    private val site = dataSource.getAsJsonObject("config").get("startUrl").asString
    private val sniffed = mutableListOf<Request>()
    private var notarizations: List<Ixbelio>? = null
    private lateinit var webView: WebView

    private val listener = object : ProveClient {
        override fun sendRequest(request: Request) { sniffed.add(request) }
        override fun reportError(errorMessage: String) {}
        override fun showResults(notarizations: List<Ixbelio>) { this@WebViewSniffingTest.notarizations = notarizations }
        override fun showOverlay(options: OverlayOptions) {}
        override fun handleState(attachment: ReuploadAttachment) {}
        override fun reset() {}
        override fun start() {}
        override fun onCancel() {}
        override fun handleEvent(telemetry: ProcessingTelemetry) {}
        override fun stop() {}
        override fun shouldInterceptUrl(url: String?) = false
        override fun onUserNavigatedAway(domain: String) {}
        override fun onPageStarted(url: String?) {}
    }

    @Before
    fun setUp() = createWebView(overrideUserAgent = null)

    private fun createWebView(overrideUserAgent: String?) {
        val config = ProofRequestConfiguration(
            requestId = UUID.randomUUID(), redirectBackUrl = "app://back", inputs = null, webhookUrl = null,
            uploadWebProof = true, showVouchBranding = true,
            customer = CustomerApp(UUID.randomUUID(), "Customer", AppAppearance("#1BCF96", "#FFFFFF", "#FFFFFF", "#000000", "#555555"), null, null),
            datasource = DataSource(UUID.fromString(dataSource.get("id").asString), "Stand-in Bank", "balance", null, site, null, false, "",
                overrideUserAgent, false, emptyList(), emptyList(), emptyList(), false),
            notarizations = emptyList(),
        )
        val gate = object : PermissionGate {
            override fun register(onGranted: () -> Unit, onDenied: () -> Unit) = onGranted()
        }
        webView = WebViewSetup.createWebView(RuntimeEnvironment.getApplication(), HttpDateUtils, config, listener, Serializer.gsonBuilder.registerTypeAdapterFactoryForAllModels().create(), gate)
    }

    @After
    fun tearDown() = backend.close()

    private fun request(url: String, method: String = "GET", headers: Map<String, String> = emptyMap(), mainFrame: Boolean = false) =
        object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = method
            override fun getRequestHeaders() = headers
        }

    private val client get() = shadowOf(webView).webViewClient
    private val bridge get() = shadowOf(webView).getJavascriptInterface("RequestSniffer") as WebViewListenerJsInterface

    @Test
    fun `the data source's JSON is replayed to the page and the sniffed request reaches the listener`() {
        val headers = mapOf("Accept" to "application/json", "X-Requested-With" to "com.host.app", "sec-ch-ua" to "\"Android WebView\";v=\"140\"")
        val response = client.shouldInterceptRequest(webView, request("${site}api/account", headers = headers))!!

        val json = """{"account":{"owner":"Jan Kowalski","balance":"1234.56","currency":"PLN"}}"""
        assertEquals(json, response.data.readBytes().decodeToString())
        val sniffedRequest = sniffed.single() as Request.HttpRequest
        assertEquals("${site}api/account" to json, sniffedRequest.url to sniffedRequest.response?.body)
        val sent = sniffedRequest.requestHeaders.associate { it.name to it.value }
        assertNull(sent["X-Requested-With"])
        assertTrue(sent.getValue("sec-ch-ua").contains("Google Chrome") && sent.getValue("User-Agent").contains("Chrome/140"))
        assertEquals("en-US,en;q=0.9", sent["Accept-Language"])
    }

    @Test
    fun `a data source's own user agent replaces the page's and its sec- headers are dropped`() {
        createWebView(overrideUserAgent = "StandInBrowser/1.0")
        client.shouldInterceptRequest(webView, request("${site}api/account", headers = mapOf("sec-ch-ua" to "\"Android WebView\"", "Accept" to "*/*")))
        val sent = (sniffed.single() as Request.HttpRequest).requestHeaders.map { it.name to it.value }
        assertEquals(listOf("Accept" to "*/*", "User-Agent" to "StandInBrowser/1.0"), sent.filter { it.first != "Accept-Language" && it.first != "Cookie" })
    }

    @Test
    fun `a body the page posted is cached by the bridge and sent with the replayed request`() {
        bridge.postMessage("""{"type":"request_start","method":"PUT","url":"${backend.origin}/sink/form","bodyBytes":[97,61,49],"headers":[["body-cache-key","k1"]]}""")
        client.shouldInterceptRequest(webView, request("${backend.origin}/sink/form", "PUT", mapOf("body-cache-key" to "k1")))!!

        assertEquals("a=1", backend.sinkUploads.getValue("form").decodeToString())
        val sent = sniffed.single() as Request.HttpRequest
        assertEquals("a=1", sent.requestBody)
        assertTrue(sent.requestHeaders.none { it.name == "body-cache-key" })
    }

    @Test
    fun `the notarizations the page sends are converted and handed on`() {
        val items = dataSource.getAsJsonObject("config").getAsJsonArray("notarize")
        bridge.postMessage(JSONObject().put("type", "ixbelio").put("notarizations", items.toString()).toString())
        assertEquals(listOf("${site}api/account", "${site}api/statement"), notarizations?.map { it.urlFilter })
        val reupload = notarizations!![1].tweaks.attachmentReupload!!
        assertEquals(Triple("${backend.origin}/sink/statement", 0, null), Triple(reupload.destinationAddress, reupload.byteRangeStart, reupload.byteRangeEnd))
    }

    @Test
    fun `a main-frame redirect reloads the final page, which gets the script and a CSP that lets it run`() {
        // The stand-in site has no login redirect: this server plays one.
        val login = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val cookies = mutableListOf<String?>()
        login.createContext("/") { exchange ->
            cookies.add(exchange.requestHeaders.getFirst("Cookie"))
            if (exchange.requestURI.path == "/start") {
                exchange.responseHeaders.add("Location", "/login")
                exchange.responseHeaders.add("Set-Cookie", "session=s1; Path=/")
                exchange.sendResponseHeaders(302, -1)
            } else {
                val page = "<html><head><meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'self'\"></head></html>".toByteArray()
                exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                exchange.responseHeaders.add("Content-Security-Policy", "default-src 'self'")
                exchange.sendResponseHeaders(200, page.size.toLong())
                exchange.responseBody.write(page)
            }
            exchange.close()
        }
        login.start()
        val base = "http://127.0.0.1:${login.address.port}"
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(webView)

        val first = client.shouldInterceptRequest(webView, request("$base/start", mainFrame = true))!!
        assertEquals(0, first.data.available())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("$base/login", shadowOf(webView).lastLoadedUrl)
        val response = client.shouldInterceptRequest(webView, request("$base/login", mainFrame = true))!!
        val page = response.data.readBytes().decodeToString()
        login.stop(0)

        assertTrue(page.startsWith("<html><head><script>") && page.contains("RequestSniffer.postMessage"))
        assertTrue(page.contains("content=\"script-src &#39;unsafe-inline&#39; &#39;self&#39;\""))
        assertEquals("default-src 'self'; script-src 'unsafe-inline' 'self'", response.responseHeaders["Content-security-policy"])
        assertEquals(listOf(null, "session=s1"), cookies)
        assertEquals(listOf("$base/start", "$base/login"), sniffed.map { (it as Request.HttpRequest).url })
    }

    @Test
    fun `service worker requests are replayed too, and one that cannot be replayed is left to the WebView`() {
        val worker = ShadowServiceWorkerController.client!!.shouldInterceptRequest(request("${site}api/statement"))!!
        assertTrue(worker.data.readBytes().decodeToString().contains("2024-05"))
        backend.close()
        assertNull(client.shouldInterceptRequest(webView, request("${site}api/account")))
        assertEquals(listOf("${site}api/statement"), sniffed.map { (it as Request.HttpRequest).url })
    }

    @Test
    fun `the page gets the camera through the permission gate and nothing else`() {
        val answers = mutableListOf<String>()
        fun ask(resource: String) = object : PermissionRequest() {
            override fun getOrigin() = Uri.parse(site)
            override fun getResources() = arrayOf(resource)
            override fun grant(resources: Array<out String>) { answers.add("granted " + resources.joinToString()) }
            override fun deny() { answers.add("denied") }
        }
        val chrome = shadowOf(webView).webChromeClient
        chrome.onPermissionRequest(ask(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        chrome.onPermissionRequest(ask(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
        assertEquals(listOf("granted " + PermissionRequest.RESOURCE_VIDEO_CAPTURE, "denied"), answers)
    }

    @Test
    fun `clearing cookies waits for the cookie manager`() {
        CookieManager.getInstance().setCookie(site, "session=s1")
        runBlocking { CookieClearer().clearCookies() }
        assertNull(CookieManager.getInstance().getCookie(site))
    }
}
