package com.garnetec.vouch.sdk.ui

import android.app.Activity
import android.os.Looper
import android.view.Choreographer
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.proving.state.BrowsingState
import com.garnetec.vouch.sdk.ProveConfig
import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowActivity
import example.HostActivity
import example.StandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The start's host app against the stand-in backend. Its screens compose on the main thread with
 * frames from this test's Choreographer (Compose's shared main-thread dispatcher may still wait for
 * a frame that an earlier test in the same sandbox asked for), paused so that spinners cannot loop
 * forever.
 */
@OptIn(InternalComposeUiApi::class)
internal fun startHost(): HostActivity {
    ShadowChoreographer.setPaused(true)
    WindowRecomposerPolicy.setFactory { view ->
        view.createLifecycleAwareWindowRecomposer(Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance()))
    }
    StandIn.backend
    return Robolectric.buildActivity(HostActivity::class.java).setup().get()
}

/** The proving flow as the host app opens it, once the data source's page shows. */
internal fun startProvingFlow(): ProvingFlowActivity {
    val host = startHost()
    runBlocking { host.sdk.initialize(host) }
    host.sdk.prove(host, ProveConfig(StandIn.dataSourceId, "${StandIn.backend.origin}/webhook")) {}
    val request = shadowOf(host).nextStartedActivityForResult
    val flow = Robolectric.buildActivity(ProvingFlowActivity::class.java, request.intent).setup().get()
    waitUntil { flow.viewModel.state.value.content is BrowsingState }
    return flow
}

/** The merged semantics of the activity's Compose screen, after the pending frames. */
internal fun Activity.screen(): List<SemanticsNode> {
    // As Compose's test rules do: state written off the frame is applied before the frames run.
    Snapshot.sendApplyNotifications()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    val content = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
    val root = content.getChildAt(0) as RootForTest
    root.measureAndLayoutForTest()
    return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
}

internal fun List<SemanticsNode>.texts(): List<String> = flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}

/** Taps the node that shows [label] as its text or content description. */
internal fun List<SemanticsNode>.click(label: String) {
    first { label in listOf(it).texts() }.config[SemanticsActions.OnClick].action!!()
}

internal fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
