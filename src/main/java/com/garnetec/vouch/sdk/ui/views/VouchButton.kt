/*
 * Renders a full-width, rounded Material 3 button whose fill color falls back to the theme
 * primary, plus previews under the default and two branded appearances. The caller's slot content,
 * the resolved color and the label are all handed to VouchButtonContent, which is invoked inside
 * the Button's content lambda to build the body.
 */
package com.garnetec.vouch.sdk.ui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.ui.theme.VouchTheme

import app.ui.components.VouchButtonContent

@Composable
fun VouchButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color? = null,
    content: @Composable () -> Unit = {},
    onClick: () -> Unit,
) {
    // A null color means the current MaterialTheme primary, so the button follows whatever
    // VouchTheme provides; the same resolved value goes to both the container and the body.
    val buttonColor = color ?: MaterialTheme.colorScheme.primary

    // Caller modifiers come first. Padding is applied before height, so the drawn button is 50 dp
    // tall and takes 66 dp including its 8 dp margin.
    Button(
        onClick = onClick,
        modifier =
            modifier
                .fillMaxWidth()
                .padding(8.dp)
                .height(50.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = buttonColor,
            ),
        content = { with(VouchButtonContent(content, buttonColor, text)) { invoke() } },
    )
}

@Preview(showBackground = true)
@Composable
fun VouchButtonPreview() {
    VouchTheme {
        VouchButton(onClick = {}, text = "Verify name")
    }
}

@Preview(showBackground = true)
@Composable
fun LightBrandVouchButtonPreview() {
    // Only the first AppAppearance value, a hex color, differs between the two branded previews;
    // the rest are left blank.
    VouchTheme(
        AppAppearance("#A8D31E", "", "", "", ""),
    ) {
        VouchButton(
            onClick = {},
            enabled = true,
            text = "Generate",
            content = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DarkBrandVouchButtonPreview() {
    VouchTheme(
        AppAppearance("#D00054", "", "", "", ""),
    ) {
        // Passes a progress indicator as slot content to show the busy state next to the label.
        VouchButton(
            onClick = {},
            text = "Verifying...",
            content = {
                CircularProgressIndicator()
            },
        )
    }
}
