/*
 * The SDK's start: a short example that plays the host app under Robolectric. It starts the stand-in
 * backend (stubs/backend) and points the SDK at it, loads the stand-in native library
 * (target/native/libvouchstub.so) for every uniffi component, then a host activity creates VouchSdk
 * with the stand-in's customer id and API key, calls initialize() and prove() for the stand-in's
 * data source, and prints each result. Run it with the command in README.md ("Starting the SDK").
 */
package example

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import app.proving.state.BrowsingState
import app.webview.ShadowServiceWorkerController
import backend.StandInBackend
import com.garnetec.vouch.sdk.InitializeSdkResult
import com.garnetec.vouch.sdk.ProveConfig
import com.garnetec.vouch.sdk.VouchSdk
import com.garnetec.vouch.sdk.api.infrastructure.ApiClient
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The host app: an activity that holds one VouchSdk for the stand-in's customer. */
class HostActivity : ComponentActivity() {
    lateinit var sdk: VouchSdk

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sdk = VouchSdk(this, StandIn.customerId, StandIn.apiKey)
    }
}

/** What the host app runs against: the stand-in backend and native library, set up once a run. */
object StandIn {
    private val data: JsonObject = JsonParser.parseString(File("stubs/backend/data.json").readText()).asJsonObject
    private val customer = data.getAsJsonArray("customers")[0].asJsonObject

    val customerId: String = customer.getAsJsonObject("app")["appId"].asString
    val apiKey: String = customer["apiKey"].asString
    val dataSourceId: String = data.getAsJsonArray("dataSources").map { it.asJsonObject }
        .first { it["verificationMethod"].asString == "web-proof" }.getAsJsonObject("dataSource")["id"].asString

    val backend: StandInBackend by lazy {
        val library = File("target/native/libvouchstub.so").absolutePath
        listOf("logger", "networking", "outputs", "prover", "prover_common_v2_1", "redaction", "request_matcher", "web_proof_outputs")
            .forEach { System.setProperty("uniffi.component.$it.libraryOverride", library) }
        StandInBackend().start().also { System.setProperty(ApiClient.baseUrlKey, it.baseUrl) }
    }
}

@RunWith(RobolectricTestRunner::class)
// Robolectric has no WebView engine; this stands in for the part of it that WebViewSetup asks for.
@Config(shadows = [ShadowServiceWorkerController::class])
class HostAppExample {
    @Test
    fun run() {
        println("stand-in backend at ${StandIn.backend.baseUrl}")
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        val initialized = runBlocking { host.sdk.initialize(host) }
        println("initialize: ${(initialized as? InitializeSdkResult.Failure) ?: "Success"}")

        host.sdk.prove(host, ProveConfig(StandIn.dataSourceId, "${StandIn.backend.origin}/webhook")) { result ->
            println("prove: $result")
        }
        // The system's part: start the proving flow the SDK asked for, and hand its result back.
        val request = shadowOf(host).nextStartedActivityForResult
        val flow = Robolectric.buildActivity(ProvingFlowActivity::class.java, request.intent).setup()
        val screen = { flow.get().viewModel.state.value.content }
        waitUntil { screen() is BrowsingState || flow.get().isFinishing }
        println("proving flow shows ${screen()::class.simpleName}")
        // The user leaves the data source's page.
        flow.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(host).receiveResult(request.intent, shadowOf(flow.get()).resultCode, shadowOf(flow.get()).resultIntent)
        host.sdk.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
