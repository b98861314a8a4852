package com.garnetec.vouch.sdk.video

import java.io.File

import kotlinx.coroutines.CoroutineScope

/** Coroutine body of `onRecordingResult`: uploads the recorded file for the given config. */
internal class OnRecordingResultAction(
  private val viewModel: VideoVerificationViewModel,
  private val config: VideoConfigResponse,
  private val file: File,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Config and file are fixed at construction, so each recording result needs its own action
   * instance.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.uploadAndEmit(config, file)
  }
}
