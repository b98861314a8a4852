/*
 * Merges five flow values into one VideoVerificationState by passing them to the view model's
 * buildState. Along the way it flattens the nullable config into its separate fields.
 */
package com.garnetec.vouch.sdk.video

/**
 * Combines the recording state, progress, loaded config and upload flags
 * into a single [VideoVerificationState].
 */
internal class StateCombiner(
  private val viewModel: VideoVerificationViewModel,
) : suspend (RecordingState, Double, VideoConfigResponse?, Boolean, Boolean) -> VideoVerificationState {
  override suspend fun invoke(
    recording: RecordingState,
    fractionFired: Double,
    config: VideoConfigResponse?,
    uploading: Boolean,
    uploadFailed: Boolean,
  ): VideoVerificationState {
    // A null config yields a null name, instructions and video URL, and hasRedirect false; a
    // config with any redirectBackUrl string yields true.
    return viewModel.buildState(
      recording = recording,
      fractionFired = fractionFired,
      dataSourceName = config?.dataSource?.name,
      recordingInstructions = config?.recordingInstructions,
      instructionVideoUrl = config?.instructionVideoUrl,
      hasRedirect = config?.redirectBackUrl != null,
      uploading = uploading,
      uploadFailed = uploadFailed,
    )
  }
}
