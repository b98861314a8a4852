package com.garnetec.vouch.sdk.prove.service

import com.garnetec.vouch.sdk.prove.model.ProofRequestConfiguration
import kotlinx.coroutines.CoroutineScope
import app.ixbelio.IxbelioProgress

/**
 * Coroutine body that passes this configuration and progress value to the view model's
 * ixbelio request processing, run in whatever scope launches it.
 */
internal class ProveServiceViewModelProcessIxbelioRequests1(
    private val viewModel: ProveServiceViewModel,
    private val configuration: ProofRequestConfiguration,
    private val requests: IxbelioProgress,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.processIxbelioRequest(configuration, requests)
    }

}
