package com.garnetec.vouch.sdk.video

/** The name VouchFixture and ProvingFlowViewModel give the video verification view model. */
typealias ProofVideoSource = VideoVerificationViewModel
