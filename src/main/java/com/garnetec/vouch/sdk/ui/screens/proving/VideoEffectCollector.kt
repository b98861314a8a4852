/*
 * Lets a flow of video verification effects be collected straight into the activity. Each emitted
 * effect is handed to handleVideoEffect in emission order.
 */
package com.garnetec.vouch.sdk.ui.screens.proving

import com.garnetec.vouch.sdk.video.VideoVerificationViewModel

import kotlinx.coroutines.flow.FlowCollector

class VideoEffectCollector(
    private val activity: ProvingFlowActivity,
) : FlowCollector<VideoVerificationViewModel.Effect> {

    override suspend fun emit(value: VideoVerificationViewModel.Effect) {
        activity.handleVideoEffect(value)
    }
}
