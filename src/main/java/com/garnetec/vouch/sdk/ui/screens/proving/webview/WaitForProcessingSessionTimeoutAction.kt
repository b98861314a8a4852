/*
 * Calls waitForProcessingSessionTimeout with zero seconds and attempt zero, unlike
 * ArmProcessingSessionTimeoutAction, which passes values it stores.
 */
package com.garnetec.vouch.sdk.ui.screens.proving.webview

internal class WaitForProcessingSessionTimeoutAction(private val viewModel: WebViewViewModel) {

    suspend fun invoke(): Unit = viewModel.waitForProcessingSessionTimeout(0, 0)
}
