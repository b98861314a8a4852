package com.garnetec.vouch.sdk.prove.service

import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that reports a ixbelio error for this configuration through the view model's
 * telemetry interactor.
 */
internal class ProveServiceViewModelSendErrorEvent1(
    private val viewModel: ProveServiceViewModel,
    private val configuration: ProofRequestConfiguration,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.telemetryInteractor.sendIxbelioErrorEvent(configuration)
    }

}
