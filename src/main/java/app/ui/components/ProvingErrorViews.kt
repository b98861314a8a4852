/*
 * Builds the error screen shown inside the proving overlay from a single ProvingErrorUiModel.
 * ProvingErrorScreen passes the overlay layout a card built by ProvingActionsCard, which draws a
 * signet row and divider, then the supplied content and actions slots in one padded column. The
 * content slot holds the screen title and subtitle plus a callout with the model's error title,
 * description and bulleted details. The actions slot holds an optional retry button and an
 * always-present send-logs button. User actions leave only through the callbacks, and the only
 * state kept is the scroll position of the callout body.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.theme.ErrorAccent
import com.garnetec.vouch.sdk.ui.theme.ErrorCalloutBackground
import com.garnetec.vouch.sdk.ui.theme.IconBorder
import com.garnetec.vouch.sdk.ui.theme.PrimaryText
import com.garnetec.vouch.sdk.ui.theme.SecondaryText
import com.garnetec.vouch.sdk.ui.views.CardDivider
import com.garnetec.vouch.sdk.ui.views.CardSignetRow
import com.garnetec.vouch.sdk.ui.views.CardTitleSubtitle
import com.garnetec.vouch.sdk.ui.views.OverlayCardConfig
import com.garnetec.vouch.sdk.ui.views.ProvingOverlayLayout
import com.garnetec.vouch.sdk.ui.views.VouchButton
import com.garnetec.vouch.sdk.ui.views.WarningBrowserIcon
import modifiers.roundedClip
import app.proving.state.ProvingErrorUiModel

/**
 * Passing a null onRetry shows the error with no retry option. The showFooter flag is passed
 * to the overlay layout.
 */
@Composable
public fun ProvingErrorScreen(
    customerLogoUrl: String?,
    cardConfig: OverlayCardConfig,
    error: ProvingErrorUiModel,
    onRetry: (() -> Unit)?,
    onSendLogs: () -> Unit,
    showFooter: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The model carries two levels of text: screenTitle and screenDescription form the card
    // header, while errorTitle, errorDescription and details are rendered inside the callout.
    ProvingOverlayLayout(
        customLogoUrl = customerLogoUrl,
        modifier = modifier,
        showFooter = showFooter,
        cardContent =
            {
                ProvingActionsCard(
                    cardConfig = cardConfig,
                    content = {
                        CardTitleSubtitle(title = error.screenTitle, subtitle = error.screenDescription)
                        ProvingErrorCallout(error = error)
                    },
                    actions = {
                        ProvingErrorActions(
                            onTryAgainClick = onRetry,
                            onSendLogsClick = onSendLogs,
                        )
                    },
                )
            },
    )
}

/**
 * Overlay card with the signet row and divider on top, then [content] and [actions] stacked in a
 * padded column.
 */
@Composable
fun ProvingActionsCard(
    cardConfig: OverlayCardConfig,
    content: @Composable ColumnScope.() -> Unit,
    actions: @Composable ColumnScope.() -> Unit,
) {
    CardSignetRow(cardConfig)
    CardDivider()
    // Both slots emit into this same ColumnScope, so the 24dp spacing falls between every child
    // they emit, not only between the content block and the actions block.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Calling content before actions fixes the vertical order, with actions always below the
        // message.
        content()
        actions()
    }
}

/**
 * Tinted, rounded callout with the error title on top and a height-capped, scrollable body below.
 */
@Composable
internal fun ProvingErrorCallout(error: ProvingErrorUiModel) {
    // The background comes before padding, so the tint also fills the 12dp/20dp inner padding; the
    // end inset is wider than the start inset.
    Column(
        modifier =
            roundedClip(10, Modifier.fillMaxWidth())
                .background(ErrorCalloutBackground)
                .padding(start = 12.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WarningBrowserIcon(ErrorCalloutBackground, ErrorAccent)
            // weight(1f) gives the title only the width left after the icon and the 12dp gap, so a
            // long title wraps instead of pushing the icon out of the row.
            Text(
                text = error.errorTitle,
                modifier = Modifier.weight(1f),
                color = PrimaryText,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // Message and details scroll once they exceed the maximum height
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .heightIn(max = 180.dp)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The description always appears first, even when details is empty, in which case the
            // scrolling body holds only this text.
            Text(
                text = error.errorDescription,
                color = SecondaryText,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Each detail becomes its own row, in list order, inside the same scroll area, so a
            // long list scrolls rather than growing the card past 180dp.
            for (detail in error.details) {
                ErrorDetail(detail)
            }
        }
    }
}

@Composable
private fun ErrorDetail(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The fixed 20dp, centred bullet column keeps every bullet in the same position, and
        // because the detail text sits in its own weighted column, wrapped lines align with the
        // text start rather than under the bullet.
        Text(
            text = "\u2022",
            modifier = Modifier.width(20.dp),
            color = SecondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = SecondaryText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
internal fun ProvingErrorActions(
    onTryAgainClick: (() -> Unit)?,
    onSendLogsClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null callback the column contains only the send-logs button.
        if (onTryAgainClick != null) {
            VouchButton(overridableStringResource(R.string.proving_error_try_again_button_title)) {
                onTryAgainClick()
            }
        }
        // Modifier order matters here: fillMaxWidth then padding(8.dp) leaves the visible button
        // 16dp narrower than the column, and height(50.dp) applies inside that padding, so the
        // slot takes 66dp in total.
        OutlinedButton(
            onClick = onSendLogsClick,
            modifier = Modifier.fillMaxWidth().padding(8.dp).height(50.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary),
            border = BorderStroke(1.dp, IconBorder),
        ) {
            Text(text = overridableStringResource(R.string.proving_error_send_logs_button_title))
        }
    }
}
