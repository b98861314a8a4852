/*
 * Reads a request id and an optional app appearance from the launching intent, gets the debug menu
 * view model for that id from VouchFixture, and draws DebugMenuScreen with both in an edge-to-edge
 * window.
 */
package com.garnetec.vouch.sdk.ui.screens.debugmenu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import com.garnetec.vouch.sdk.VouchFixture
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.ui.enableEdgeToEdge
import debugmenu.DebugMenuScreen

internal class DebugMenuActivity : ComponentActivity() {

    private lateinit var viewModel: DebugMenuViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // A missing "requestId" extra becomes an empty string, so the view model always receives a
        // non-null id.
        val requestId = intent.getStringExtra("requestId").orEmpty()
        viewModel = VouchFixture.getDebugMenuViewModel(this, requestId)

        // Null when the intent carries no "appAppearance" extra; the screen receives it as is.
        val appearance = IntentCompat.getParcelableExtra(
            intent,
            "appAppearance",
            AppAppearance::class.java
        )

        setContent {
            DebugMenuScreen(appearance = appearance, viewModel = viewModel)
        }
    }
}
