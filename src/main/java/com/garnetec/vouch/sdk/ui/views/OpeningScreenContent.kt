package com.garnetec.vouch.sdk.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.translations.overridableStringResource

/**
 * Body of the opening-screen card: the data source's logo, the loading title (naming the platform
 * when known), a subtitle placeholder bar and the warning callout.
 */
@Composable
fun OpeningScreenContent(
    showLogoPlaceholder: Boolean,
    logoUrl: String?,
    showTitlePlaceholder: Boolean,
    showSubtitlePlaceholder: Boolean,
    platformName: String,
    primaryTextColor: Color,
    secondaryTextColor: Color,
    warningBackgroundColor: Color,
    logoPlaceholderSize: Dp,
    innerHorizontalPadding: Dp,
    titleToSubtitleSpacing: Dp,
    titlePlaceholderHeight: Dp,
    subtitlePlaceholderHeight: Dp,
    titleToWarningSpacing: Dp,
    warningToFooterSpacing: Dp,
    showWarningCallout: Boolean,
    warningCallout: @Composable (backgroundColor: Color, borderColor: Color, contentColor: Color) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp).padding(horizontal = innerHorizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showLogoPlaceholder) {
            AsyncImage(
                model = logoUrl,
                contentDescription = null,
                modifier = Modifier.size(logoPlaceholderSize).clip(RoundedCornerShape(12.dp))
                    .background(secondaryTextColor.copy(alpha = 0.1f)),
            )
            Spacer(Modifier.height(titleToSubtitleSpacing))
        }
        Text(
            text = if (showTitlePlaceholder) {
                overridableStringResource(R.string.loading_title, platformName)
            } else {
                overridableStringResource(R.string.loading_title_generic)
            },
            modifier = Modifier.heightIn(min = titlePlaceholderHeight),
            color = primaryTextColor,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        if (showSubtitlePlaceholder) {
            Spacer(Modifier.height(titleToSubtitleSpacing))
            Spacer(
                Modifier.fillMaxWidth(0.6f).height(subtitlePlaceholderHeight).clip(RoundedCornerShape(4.dp))
                    .background(secondaryTextColor.copy(alpha = 0.2f))
            )
        }
        if (showWarningCallout) {
            Spacer(Modifier.height(titleToWarningSpacing))
            warningCallout(warningBackgroundColor.copy(alpha = 0.1f), warningBackgroundColor, primaryTextColor)
            Spacer(Modifier.height(warningToFooterSpacing))
        }
    }
}

/**
 * The opening screen before any configuration is known: default appearance, no placeholders and
 * no footer.
 */
@Composable
fun OpeningScreenPlaceholder(modifier: Modifier = Modifier) {
    OpeningScreenLayout(config = null, visible = false, modifier = modifier)
}
