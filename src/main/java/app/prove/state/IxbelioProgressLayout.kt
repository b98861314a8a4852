/*
 * Renders the progress card shown while a data source is being proved. The top-level layout checks
 * the state's subtype first: an error replaces everything with the shared error screen, and any
 * other state is placed inside the overlay layout as card content. The card is a signet row, a
 * divider, then a column whose copy, indicator or buttons are picked from the state and its
 * progress value. Branding supplies logos, footer visibility and the subject and platform strings.
 * No state is held here; ErrorState callbacks run only when the user clicks a button.
 */
package app.prove.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ixbelio.DeterminateProgress
import app.ixbelio.ProgressState
import app.ui.components.renderMultiColoredText
import app.ui.components.ProvingErrorScreen
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.views.CardDivider
import com.garnetec.vouch.sdk.ui.views.CardSignetRow
import com.garnetec.vouch.sdk.ui.views.CardTitleSubtitle
import com.garnetec.vouch.sdk.ui.views.OverlayCardConfig
import com.garnetec.vouch.sdk.ui.views.ProvingOverlayLayout
import com.garnetec.vouch.sdk.ui.views.VouchButton
import com.garnetec.vouch.sdk.ui.views.WarningCallout

/**
 * Top-level entry point: the caller's modifier goes to whichever of the two layouts is chosen,
 * never to both.
 */
@Composable
internal fun ProvingIxbelioLayout(
    modifier: Modifier = Modifier,
    branding: ProgressBrandingConfig,
    state: IxbelioUiState,
) {
    // Error states replace the whole card with the error screen and return early, so the overlay
    // below only ever renders loading states from here. ProvingIxbelioCardContent still
    // handles ErrorState because it is internal and can be called on its own.
    if (state is ErrorState) {
        // Passing null for onRetry when canRetry is false means the error screen receives no retry
        // handler at all.
        ProvingErrorScreen(
            customerLogoUrl = branding.customerLogoUrl,
            cardConfig = OverlayCardConfig(
                showVouchBranding = branding.showVouchBranding,
                customerSignetUrl = branding.customerSignetUrl,
                datasourceLogoUrl = branding.datasourceLogoUrl,
            ),
            error = state.error,
            onRetry = if (state.canRetry) state.onRetryClicked else null,
            onSendLogs = state.onSendLogsClicked,
            showFooter = branding.showVouchBranding,
            modifier = modifier,
        )
        return
    }

    // The footer follows showVouchBranding here as on the error path, so both paths show or hide
    // branding the same way.
    ProvingOverlayLayout(
        modifier = modifier,
        customLogoUrl = branding.customerLogoUrl,
        showFooter = branding.showVouchBranding,
    ) {
        ProvingIxbelioCardContent(branding, state)
    }
}

// Internal composables

@Composable
internal fun ProvingIxbelioCardContent(branding: ProgressBrandingConfig, state: IxbelioUiState) {
    // This OverlayCardConfig is built from branding the same way as the one passed to the error
    // screen, so any change to the branding mapping must be made in both places.
    CardSignetRow(
        config = OverlayCardConfig(
            showVouchBranding = branding.showVouchBranding,
            customerSignetUrl = branding.customerSignetUrl,
            datasourceLogoUrl = branding.datasourceLogoUrl,
        ),
    )
    CardDivider()
    // The column's 24 dp spacing separates copy, indicator or buttons, and callout, with no extra
    // spacers.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CardCopySection(state, branding)
        // The ErrorState branch is reached only when this content is called directly, because
        // ProvingIxbelioLayout returns before the overlay for errors.
        when (state) {
            is LoadingState -> ProgressIndicatorSection(state.progress)
            is ErrorState -> ErrorButtonsSection(state)
        }
        // The warning callout appears only with loading content, below the indicator.
        if (state !is ErrorState) {
            WarningCallout()
        }
    }
}

@Composable
internal fun CardCopySection(state: IxbelioUiState, branding: ProgressBrandingConfig) {
    when (state) {
        is ErrorState -> CardTitleSubtitle(
            title = state.error.errorTitle,
            subtitle = state.error.errorDescription,
        )
        is LoadingState -> {
            // The copy depends on the isInProgress flag, while ProgressIndicatorSection checks
            // for the DeterminateProgress type. Determinate progress shows the in-progress copy
            // naming the subject and platform. Otherwise the finalizing copy is shown.
            val isDeterminate = state.progress.isInProgress
            val title: String
            val description: String
            // The subject and platform fill the description's two format arguments in that order,
            // so a translation override must keep both placeholders.
            if (isDeterminate) {
                title = overridableStringResource(R.string.proving_progress_in_progress_title)
                description = overridableStringResource(
                    R.string.proving_progress_in_progress_description_with_subject,
                    branding.datasourceDisplaySubject,
                    branding.datasourcePlatformName,
                )
            } else {
                title = overridableStringResource(R.string.proving_progress_finalizing_title)
                description = overridableStringResource(R.string.proving_progress_finalizing_description)
            }
            CardTitleSubtitle(title = title, subtitle = description)
        }
    }
}

/**
 * The Box has a fixed 67 dp height, so switching between the percentage text and the spinner does
 * not change the card's height.
 */
@Composable
internal fun ProgressIndicatorSection(progress: ProgressState) {
    val accentColor = MaterialTheme.colorScheme.primary
    Box(
        modifier = Modifier.height(67.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (progress is DeterminateProgress) {
            // The value is both shown and scaled to a fraction: a progress of 42 renders "42%"
            // with 0.42 of the text drawn in the full accent colour and the rest in the 10% alpha
            // tint.
            renderMultiColoredText(
                text = "${progress.progress}%",
                progress = progress.progress / 100.0f,
                baseTextColor = accentColor.copy(alpha = 0.1f),
                progressTextColor = accentColor,
            )
        } else {
            // Any ProgressState that is not DeterminateProgress shows this spinner in the same
            // accent colour.
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = accentColor,
                strokeWidth = 3.dp,
            )
        }
    }
}

@Composable
internal fun ErrorButtonsSection(state: ErrorState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Without canRetry the retry button is left out, so send logs is the only action.
        if (state.canRetry) {
            VouchButton(
                text = overridableStringResource(R.string.proving_error_try_again_button_title),
                onClick = { state.onRetryClicked() },
            )
        }
        // Send logs is always offered, since every error path in this code passes
        // onSendLogsClicked.
        VouchButton(
            text = overridableStringResource(R.string.proving_error_send_logs_button_title),
            onClick = { state.onSendLogsClicked() },
        )
    }
}
