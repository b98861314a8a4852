package com.garnetec.vouch.sdk.video

import kotlinx.coroutines.CoroutineScope

/** Coroutine body of `start`: loads the video config. */
public class StartAction(private val viewModel: VideoVerificationViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs fetchConfig in the calling coroutine and suspends until it returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchConfig()
    }
}
