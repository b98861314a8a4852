/*
 * Draws one line of small text made of a localized prefix, a space and the product name, with only
 * the name in a different color. Both strings come through overridableStringResource. A preview
 * wraps it in the default VouchTheme.
 */
package com.garnetec.vouch.sdk.ui.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.theme.FooterGreen
import com.garnetec.vouch.sdk.ui.theme.FooterText
import com.garnetec.vouch.sdk.ui.theme.VouchTheme

@Composable
internal fun VouchFooter() {

    val poweredByText =
        buildAnnotatedString {
            append(overridableStringResource(R.string.general_powered_by))
            // The space is appended on its own, so neither string resource needs a leading or
            // trailing space.
            append(" ")

            // Only the name takes FooterGreen. This span style overrides the FooterText color
            // given to Text.
            withStyle(style = SpanStyle(color = FooterGreen)) {
                append(overridableStringResource(R.string.general_vouch_name))
            }
        }

    Text(text = poweredByText, color = FooterText, style = MaterialTheme.typography.bodySmall)
}

@Preview(showBackground = true)
@Composable
fun VouchFooterPreview() {
    VouchTheme {
        VouchFooter()
    }
}
