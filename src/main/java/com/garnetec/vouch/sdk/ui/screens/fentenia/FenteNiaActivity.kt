/*
 * Hosts the FenteNia screen. onCreate turns on edge-to-edge, builds the view model for the request
 * id from the intent, reads an optional AppAppearance extra, and then sets FenteNiaContent with
 * that appearance and this activity.
 */
package com.garnetec.vouch.sdk.ui.screens.fentenia

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import fentenia.FenteNiaContent
import app.fentenia.FenteNiaViewModel
import com.garnetec.vouch.sdk.VouchFixture
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.ui.enableEdgeToEdge

class FenteNiaActivity : ComponentActivity() {

    /**
     * Assigned in onCreate before setContent, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: FenteNiaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A missing extra becomes an empty request id rather than null.
        val requestId = intent.getStringExtra("requestId") ?: ""
        viewModel = VouchFixture.getFenteNiaViewModel(this, requestId = requestId)

        val appAppearance =
            IntentCompat.getParcelableExtra(intent, "appAppearance", AppAppearance::class.java)

        setContent {
            FenteNiaContent(
                appAppearance = appAppearance,
                fenteNiaActivity = this
            )
        }
    }
}
