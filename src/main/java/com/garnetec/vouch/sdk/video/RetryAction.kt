package com.garnetec.vouch.sdk.video

import kotlinx.coroutines.CoroutineScope

/** Coroutine body of `retry`: reloads the video config. */
public class RetryAction(private val viewModel: VideoVerificationViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Same call as StartAction, so a retry just repeats the config fetch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchConfig()
    }
}
