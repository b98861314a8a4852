package app.proving.state

import app.prove.state.ProgressBrandingConfig

/**
 * State for the video verification screen.
 *
 * @param requestId Request ID for the video verification step.
 * @param branding Branding config for themed UI.
 */
data class VideoVerificationState(
    val requestId: String,
    val branding: ProgressBrandingConfig,
) : FlowStateContent
