/*
 * Calls showFenteNia on the proving flow view model unless that flow has already finished.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

import com.garnetec.vouch.sdk.ui.screens.proving.ProvingFlowViewModel
import app.prove.webview.Navigator

internal class ConfigureMatcherNavigateAction(private val navigator: Navigator) {

    fun invoke(): Unit {
        // The cast throws ClassCastException when the supplied navigator is not a
        // ProvingFlowViewModel.
        val navigator = navigator as ProvingFlowViewModel
        if (!navigator.finished) {
            navigator.showFenteNia()
        }
    }
}
