/*
 * Reports through the telemetry interactor that the app came to the foreground for this
 * configuration.
 */
package com.garnetec.vouch.sdk.ui.screens.proving

import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

internal suspend fun ProvingFlowViewModel.sendAppEnteredForeground(
    configuration: ProofRequestConfiguration,
) {
    telemetryInteractor.sendAppWentToForegroundEvent(configuration)
}
