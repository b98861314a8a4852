/*
 * Defines the content of a row-scoped button: one label for sending logs after a proving error.
 * The label is looked up through overridableStringResource and drawn in the theme's labelLarge
 * style and primary colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource

val ProvingErrorSendLogsButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = overridableStringResource(R.string.proving_error_send_logs_button_title),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary,
    )
}
