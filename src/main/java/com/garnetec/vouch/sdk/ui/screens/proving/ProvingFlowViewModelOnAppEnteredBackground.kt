/*
 * Reports through the telemetry interactor that the app went to the background for this
 * configuration.
 */
package com.garnetec.vouch.sdk.ui.screens.proving

import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration

internal suspend fun ProvingFlowViewModel.sendAppEnteredBackground(
    configuration: ProofRequestConfiguration,
) {
    telemetryInteractor.sendAppWentToBackgroundEvent(configuration)
}
