/*
 * Renders the overlay card of a video verification flow, choosing one card body per
 * VideoVerificationState variant inside ProvingOverlayLayout. The public entry point forwards to a
 * private content function, which reads branding for the layout and dispatches on the state's
 * type. Each card body pairs CardTitleSubtitle and a progress indicator, status dot or video with
 * VouchButton actions, and reports clicks through callbacks taken from the state. The
 * camera-loading and hidden states draw no card at all. The completed card can run a five-second
 * countdown that returns to the app exactly once, whether the countdown ends or the user taps
 * first.
 */
package com.garnetec.vouch.sdk.video

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.views.CardTitleSubtitle
import com.garnetec.vouch.sdk.ui.views.OverlayCardConfig
import com.garnetec.vouch.sdk.ui.views.ProvingOverlayLayout
import com.garnetec.vouch.sdk.ui.views.VouchButton
import app.ui.components.LoopingVideoPlayer
import app.ui.components.renderMultiColoredText
import app.prove.state.ProgressBrandingConfig
import kotlinx.coroutines.delay

@Composable
internal fun VideoVerificationScreen(
    state: VideoVerificationState,
    branding: ProgressBrandingConfig,
    modifier: Modifier = Modifier,
) {
    // Callers see only this wrapper, so every content helper below stays private to this file.
    VideoVerificationContent(state = state, branding = branding, modifier = modifier)
}

@Composable
private fun VideoVerificationContent(state: VideoVerificationState, branding: ProgressBrandingConfig, modifier: Modifier = Modifier) {
    val overlayConfig = OverlayCardConfig(
        showVouchBranding = branding.showVouchBranding,
        customerSignetUrl = branding.customerSignetUrl,
        datasourceLogoUrl = branding.datasourceLogoUrl,
    )
    // The footer is shown only when the branding enables Vouch branding, and the customer logo URL
    // goes to the layout header.
    ProvingOverlayLayout(
        customLogoUrl = branding.customerLogoUrl,
        modifier = modifier,
        showFooter = branding.showVouchBranding,
    ) {
        // Each state maps to exactly one card body; the click lambdas read state.data when tapped
        // rather than capturing a handler at composition time.
        when (state) {
            is VideoVerificationState.Idle -> ProgressContent(state.statusText)
            is VideoVerificationState.Ready -> ReadyContent(
                title = state.statusText,
                subtitle = state.instructionVideoUrl,
                onStartClick = { state.data.onStartClick() },
            )
            is VideoVerificationState.Recording -> RecordingContent(
                subtitle = state.overlaySubtitle,
                instagramAvailable = state.data.instagramAvailable,
                instagramOpened = state.data.instagramOpened,
                onStopClick = { state.data.onStopClick() },
                onOpenInstagram = { state.data.onOpenInstagram() },
            )
            is VideoVerificationState.Uploading -> UploadingContent(
                progress = state.progress,
            )
            is VideoVerificationState.Completed -> CompleteContent(
                showCountdown = state.countdown != null,
                onReturnToApp = { state.data.onReturnToApp() },
            )
            is VideoVerificationState.Partial -> StillProcessingContent(
                showReturnButton = state.showReturnButton,
                onReturnToApp = state.onReturnToApp,
            )
            is VideoVerificationState.Error -> FailedContent(state.errorMessage, state.onTryAgainClick)
            VideoVerificationState.CameraLoading, is VideoVerificationState.Hidden -> {
                // Camera preview is the entire UI; no overlay card.
            }
        }
    }
}

// ── State card content ─────────────────────────────────────────────────────────

@Composable
private fun ProgressContent(
    statusMessage: String,
) {
    // An empty subtitle gives a title-only header above the spinner.
    CardTitleSubtitle(title = statusMessage, subtitle = "")
    CircularProgressIndicator(
        modifier = Modifier.size(40.dp),
        color = MaterialTheme.colorScheme.primary,
        strokeWidth = 3.dp,
    )
}

@Composable
private fun ReadyContent(title: String, subtitle: String?, onStartClick: () -> Unit) {
    // The context supplies the package name that the bundled-resource URI needs.
    val context = LocalContext.current
    // A null or blank instruction URL falls back to the bundled clip.
    val instructionResUri = remember(subtitle) {
        // The URI is remembered per subtitle value, so it is parsed again only when the
        // instruction URL changes.
        if (subtitle.isNullOrBlank()) {
            // Builds an android.resource URI from the package name and the raw resource id of the
            // default instruction clip.
            Uri.parse("android.resource://${context.packageName}/${R.raw.instruction_default}")
        } else {
            // A non-blank value is parsed as given, so any URI scheme the player accepts can be
            // supplied.
            Uri.parse(subtitle)
        }
    }

    CardTitleSubtitle(title = title, subtitle = "")

    // The height is fixed and the width follows from the aspect ratio, for example 180 dp ×
    // 0.6888889 ≈ 124 dp wide.
    LoopingVideoPlayer(
        videoUri = instructionResUri,
        modifier = Modifier
            .height(180.dp)
            .aspectRatio(0.6888889f)
            .clip(RoundedCornerShape(12.dp)),
    )

    VouchButton(
        text = overridableStringResource(R.string.video_verification_start_button),
        onClick = onStartClick,
    )
}

@Composable
private fun RecordingContent(
    subtitle: String,
    instagramAvailable: Boolean,
    instagramOpened: Boolean,
    onStopClick: () -> Unit,
    onOpenInstagram: () -> Unit,
) {
    val errorColor = MaterialTheme.colorScheme.error

    // An error-colored dot marks the recording state; FailedContent reuses the same dot color.
    StatusDot(errorColor)

    CardTitleSubtitle(
        title = overridableStringResource(R.string.video_verification_recording_title),
        subtitle = subtitle,
    )

    // The Instagram button appears only while Instagram is available and not yet opened, so after
    // opening it only Stop remains.
    if (instagramAvailable && !instagramOpened) {
        VouchButton(
            text = overridableStringResource(R.string.video_verification_open_instagram_button),
            onClick = onOpenInstagram,
        )
    }

    VouchButton(text = overridableStringResource(R.string.video_verification_stop_button), onClick = onStopClick)
}

@Composable
private fun UploadingContent(progress: Double) {
    val filledColor = MaterialTheme.colorScheme.primary
    // The unfilled color is the same primary hue at 10% alpha.
    val unfilledColor = filledColor.copy(alpha = 0.1f)

    CardTitleSubtitle(
        title = overridableStringResource(R.string.video_verification_uploading_title),
        subtitle = "",
    )

    // A fixed-height box centers the progress text inside the card.
    Box(Modifier.height(67.dp), contentAlignment = Alignment.Center) {
        // The percentage is truncated, not rounded: progress 0.457 shows 45, and the raw 0.457 is
        // passed as a float together with the two colors.
        renderMultiColoredText(
            stringResource(R.string.video_verification_uploading_progress, (progress * 100).toInt()),
            progress.toFloat(),
            unfilledColor,
            filledColor,
        )
    }
}

@Composable
private fun CompleteContent(showCountdown: Boolean, onReturnToApp: () -> Unit) {
    val primaryColor = MaterialTheme.colorScheme.primary

    StatusDot(primaryColor)

    CardTitleSubtitle(title = overridableStringResource(R.string.video_verification_complete_title), subtitle = "")

    // The countdown and its button exist only when the completed state carries a non-null
    // countdown.
    if (showCountdown) {
        // Both values survive recreation, so a restarted effect resumes from the remaining seconds
        // instead of starting again at five.
        val secondsLeft = rememberSaveable { createCountdownState() }
        val returnTriggered = rememberSaveable { createFlagState() }
        // Keyed on Unit, the effect starts once each time this branch enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            // Starting from 5, the loop ticks five times at one-second intervals, so the automatic
            // return fires after about five seconds.
            while (secondsLeft.value > 0) {
                delay(1000L)
                secondsLeft.value -= 1
            }
            // If the user already tapped continue, the flag is set and the countdown ends without
            // calling onReturnToApp again.
            if (!returnTriggered.value) {
                returnTriggered.value = true
                onReturnToApp()
            }
        }

        CardTitleSubtitle(
            title = "",
            subtitle = overridableStringResource(R.string.video_verification_returning_countdown, secondsLeft.value),
        )

        // Tapping at, say, three seconds left returns immediately; the loop keeps ticking to zero
        // but then skips its own return.
        VouchButton(
            text = overridableStringResource(R.string.video_verification_continue_now_button),
            onClick = {
                // Return only once, whether triggered here or by the countdown.
                if (!returnTriggered.value) {
                    returnTriggered.value = true
                    onReturnToApp()
                }
            },
        )
    }
}

@Composable
private fun StillProcessingContent(
    showReturnButton: Boolean,
    onReturnToApp: () -> Unit,
) {
    CardTitleSubtitle(
        title = overridableStringResource(R.string.video_verification_still_processing_title),
        subtitle = overridableStringResource(R.string.video_verification_still_processing_subtitle),
    )

    CircularProgressIndicator(
        modifier = Modifier.size(40.dp),
        color = MaterialTheme.colorScheme.primary,
        strokeWidth = 3.dp,
    )

    // Without the button, the user can only wait on the spinner in this state.
    if (showReturnButton) {
        VouchButton(
            text = overridableStringResource(R.string.video_verification_return_to_app_button),
            onClick = onReturnToApp,
        )
    }
}

@Composable
private fun FailedContent(message: String, onTryAgainClick: () -> Unit) {
    val errorColor = MaterialTheme.colorScheme.error

    StatusDot(errorColor)

    // The subtitle shows the error message carried by the Error state.
    CardTitleSubtitle(
        title = overridableStringResource(R.string.video_verification_failed_title),
        subtitle = message,
    )

    VouchButton(text = overridableStringResource(R.string.video_verification_try_again_button), onClick = onTryAgainClick)
}

/**
 * The corner radius of 28 dp is half the 56 dp size, which is what turns the clipped box into a
 * circle.
 */
@Composable
private fun StatusDot(color: Color) {
    // Filled 56 dp circle.
    Box(
        modifier = Modifier
            .size(56.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(color = color),
    )
}

// ── Shared helpers ─────────────────────────────────────────────────────────────

private fun createCountdownState(): MutableState<Int> = mutableStateOf(5)

/**
 * Returns fresh MutableState holders for the saveable countdown and return flag, starting at five
 * seconds and false.
 */
private fun createFlagState(): MutableState<Boolean> = mutableStateOf(false)
