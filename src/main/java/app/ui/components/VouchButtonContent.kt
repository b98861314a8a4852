/*
 * Wraps a content slot and a text label so they can be invoked inside a Row: the slot is drawn
 * first, then the label.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.garnetec.vouch.sdk.ui.theme.textColorFor

class VouchButtonContent(
    val content: @Composable () -> Unit,
    val contentColor: Color,
    val label: String,
) {

    @Composable
    operator fun RowScope.invoke() {
        content()
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            color = textColorFor(contentColor)
        )
    }
}
