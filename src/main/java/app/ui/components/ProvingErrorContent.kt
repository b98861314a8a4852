/*
 * Lays out an error card body inside a column: a signet row built from `config`, a divider, then a
 * padded, centered section with a title and subtitle from `details`, an error callout and two
 * actions. The primary callback becomes the try-again action and the secondary the send-logs
 * action.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.proving.state.ProvingErrorUiModel
import com.garnetec.vouch.sdk.ui.views.CardDivider
import com.garnetec.vouch.sdk.ui.views.CardSignetRow
import com.garnetec.vouch.sdk.ui.views.CardTitleSubtitle
import com.garnetec.vouch.sdk.ui.views.OverlayCardConfig

/**
 * Holds no state of its own; it never calls the callbacks itself but hands them on unchanged.
 */
private class ProvingErrorContent(
    private val config: OverlayCardConfig,
    private val details: ProvingErrorUiModel,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) {
    @Composable
    fun ColumnScope.content() {
        CardSignetRow(config)
        CardDivider()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            CardTitleSubtitle(
                title = details.screenTitle,
                subtitle = details.screenDescription,
            )

            ProvingErrorCallout(error = details)

            ProvingErrorActions(
                onTryAgainClick = onPrimaryClick,
                onSendLogsClick = onSecondaryClick,
            )
        }
    }
}
