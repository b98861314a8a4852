package app.ui.components

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.ixbelio.DeterminateProgress
import app.ixbelio.IndeterminateProgress
import app.prove.state.ErrorState
import app.prove.state.LoadingState
import app.prove.state.ProgressBrandingConfig
import app.prove.state.ProvingIxbelioLayout
import app.prove.webview.ErrorWebView
import app.prove.webview.ProcessingOverlay
import app.prove.webview.ProcessingWebView
import app.prove.webview.provingWebViewLayout
import app.proving.state.ProvingErrorUiModel
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig
import com.garnetec.vouch.sdk.ui.theme.VouchTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ui.fetchconfig.OpeningScreenFetchConfigLayout
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ComposeScreensTest {
    private val error = ProvingErrorUiModel("Proving failed", "We could not prove it", "Timeout", "The page took too long", listOf("url /api"))
    private val branding = ProgressBrandingConfig(true, null, null, null, "Bank", "statement")

    /** Composes [content] in the SDK's theme and returns the merged semantics nodes. */
    private fun compose(content: @Composable () -> Unit): List<SemanticsNode> {
        // Paused, frames come only as the clock advances, so endless spinners cannot loop forever.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { VouchTheme { content() } }
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(500))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun List<SemanticsNode>.texts() =
        flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun List<SemanticsNode>.click(text: String) =
        first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!()

    private fun str(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)

    @Test
    fun `opening screen names the platform, warns and shows the footer`() {
        val config = OpeningScreenConfig("Bank", null, "#1BCF96", null, null, null, null)
        val texts = compose { OpeningScreenFetchConfigLayout(config, finalized = true) }.texts()
        assertTrue(texts.containsAll(listOf(str(R.string.loading_title, "Bank"), str(R.string.loading_warning_title),
            str(R.string.loading_warning_description), str(R.string.general_powered_by) + " " + str(R.string.general_vouch_name))))
    }

    @Test
    fun `error screen shows the error and runs try again and send logs`() {
        var retries = 0
        var sends = 0
        val state = ErrorWebView("https://bank.example", false, null, error, null, null, null, { retries++ }, { sends++ })
        val nodes = compose { provingWebViewLayout({ View(it) }, true, state, PaddingValues()) }
        assertTrue(nodes.texts().containsAll(listOf("Proving failed", "We could not prove it", "Timeout", "The page took too long", "url /api")))
        nodes.click(str(R.string.proving_error_try_again_button_title))
        nodes.click(str(R.string.proving_error_send_logs_button_title))
        assertEquals(1 to 1, retries to sends)
    }

    @Test
    fun `processing overlay is drawn over the page`() {
        val state = ProcessingWebView("https://bank.example", false, null, ProcessingOverlay("Reading your statement", true), null, null, null)
        val texts = compose { provingWebViewLayout({ View(it) }, true, state, PaddingValues()) }.texts()
        assertTrue(texts.containsAll(listOf(str(R.string.proving_progress_preparing_title), "Reading your statement")))
    }

    @Test
    fun `proving progress shows the in-progress or finalizing copy, and an error without retry`() {
        val inProgress = compose { ProvingIxbelioLayout(branding = branding, state = LoadingState(DeterminateProgress("", 42))) }.texts()
        assertTrue(inProgress.containsAll(listOf(str(R.string.proving_progress_in_progress_title),
            str(R.string.proving_progress_in_progress_description_with_subject, "statement", "Bank"), str(R.string.proving_warning_title))))
        val finalizing = compose { ProvingIxbelioLayout(branding = branding, state = LoadingState(IndeterminateProgress("", false))) }.texts()
        assertTrue(finalizing.contains(str(R.string.proving_progress_finalizing_title)))
        val failed = compose { ProvingIxbelioLayout(branding = branding, state = ErrorState(error, false, {}, {})) }.texts()
        assertTrue(failed.contains(str(R.string.proving_error_send_logs_button_title)))
        assertTrue(str(R.string.proving_error_try_again_button_title) !in failed)
    }
}
