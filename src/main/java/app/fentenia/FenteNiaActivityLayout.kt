/*
 * Builds a diagnostic-logs card from a FenteNiaState and hosts it in two ways. The card shows a
 * title, an agreement text, the log lines, an optional upload message and a send button.
 * FenteNiaActivityLayout shows the card without a close button and covers it with a centred
 * spinner while the state is processing. DiagnosticLogsModal draws the same card over a scrim and
 * passes a dismiss callback. Data only flows down from the state; the only actions are
 * state.onSend and the optional onDismiss.
 */
package app.fentenia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.LogsBox
import app.ui.components.VouchCircularProgressIndicator
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.theme.ErrorText
import com.garnetec.vouch.sdk.ui.theme.ModalScrim
import com.garnetec.vouch.sdk.ui.theme.PrimaryOverlay
import com.garnetec.vouch.sdk.ui.theme.ShadowColor
import com.garnetec.vouch.sdk.ui.views.VouchButton
import modifiers.roundedClip

@Composable
fun FenteNiaActivityLayout(
    state: FenteNiaState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Passing null for onDismiss leaves ModalHeader as an empty 32dp row, so this layout has
        // no close button.
        DiagnosticLogsModalContent(
            state = state,
            onDismiss = null,
            modifier = Modifier.align(Alignment.Center),
        )

        // The overlay is declared after the card, so it is drawn on top of it and fills the whole
        // Box while state.isProcessing is true.
        if (state.isProcessing) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(PrimaryOverlay),
                contentAlignment = Alignment.TopStart,
            ) {
                VouchCircularProgressIndicator(
                    resId = R.drawable.loader,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(56.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}

@Composable
fun DiagnosticLogsModal(
    state: FenteNiaState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The scrim comes before the card in the Box, so it fills the area behind the card instead
        // of tinting it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ModalScrim)
        )

        DiagnosticLogsModalContent(
            state = state,
            onDismiss = onDismiss,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * Shared by both hosts; a null onDismiss hides the close icon but keeps the header's height.
 */
@Composable
fun DiagnosticLogsModalContent(
    state: FenteNiaState,
    onDismiss: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Horizontal padding before the background acts as an outer margin, and the 24dp padding after
    // it is inner spacing. The shadow is applied before roundedClip.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(12.dp),
                ambientColor = ShadowColor,
                spotColor = ShadowColor,
            )
            .then(roundedClip(12, Modifier))
            .background(MaterialTheme.colorScheme.surface)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header always reserves 32dp, so the title sits in the same place whether or not a
        // close button is shown.
        ModalHeader(onDismiss = onDismiss)
        Spacer(Modifier.height(8.dp))
        Text(
            text = overridableStringResource(R.string.log_preview_title),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = overridableStringResource(R.string.log_preview_send_logs_agreement),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(24.dp))
        LogsBox(state.logs)

        Spacer(Modifier.height(16.dp))
        // When uploadMessage is null nothing is drawn, and only the 16dp spacer separates the logs
        // from the button; Message adds its own 8dp spacer after the text.
        state.uploadMessage
            ?.let { uploadMessage ->
                Message(
                    uploadMessage,
                    state.isError
                )
            }

        // The button is disabled while isProcessing is true, the same flag that shows the spinner
        // overlay, so onSend cannot fire again while the state reports work in progress.
        VouchButton(
            text = overridableStringResource(R.string.log_preview_send_logs_button_title),
            enabled = !state.isProcessing,
            onClick = state.onSend,
        )

    }
}

@Composable
fun ModalHeader(
    onDismiss: (() -> Unit)?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted spacer takes all free width, which pushes the close button to the right end
        // of the row.
        Spacer(Modifier.weight(1f))

        onDismiss?.let {
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.size(32.dp),
            ) {
                // The content description is the fixed string "close", not one loaded through
                // overridableStringResource like the other texts.
                Icon(
                    painter = painterResource(id = R.drawable.cancel),
                    contentDescription = "close",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Composable
fun Message(message: String, isError: Boolean) {
    // Non-error text uses the bodyLarge style's own color; if that color is unspecified, Compose
    // falls back to the current content color.
    Text(
        text = message,
        style = MaterialTheme.typography.bodyLarge,
        textAlign = TextAlign.Center,
        color = if (isError)
            ErrorText
        else MaterialTheme.typography.bodyLarge.color,
        modifier = Modifier.padding(horizontal = 16.dp)
    )
    // The trailing spacer exists only when a message is shown, so the gap above the button grows
    // from 16dp to 24dp only in that case.
    Spacer(Modifier.height(8.dp))
}

/**
 * Sample state for previews. onSend and onRefresh do nothing.
 */
fun previewState(): FenteNiaState = FenteNiaState(
    logs = listOf(
        "2026-01-15 10:30:15 INFO: Application started",
        "2024-01-15 10:30:15 INFO: Application started",
        "2024-01-15 10:30:16 DEBUG: Loading configuration",
        "2024-01-15 10:30:17 INFO: Configuration loaded successfully",
        "2024-01-15 10:30:18 DEBUG: Initializing components",
        "2024-01-15 10:30:19 INFO: Components initialized",
    ),
    uploadMessage = null,
    isError = false,
    isProcessing = false,
    onSend = {},
    onRefresh = {},
)
