/*
 * Draws the opening screen: a full-size box whose background, card and text colours come from an
 * optional OpeningScreenConfig, holding a card of placeholder content with a warning callout, and
 * a footer while visible. OpeningScreenLayout derives two appearance configs from the config and
 * animates five colours and the card's size with the shared 300 ms tween from
 * openingScreenMorphTween. It passes the colours, flags and fixed sizes down to
 * OpeningScreenContent, which calls back into OpeningScreenWarningCallout. That callout draws an
 * InfoCallout with VouchSignetWithPrivacyBadge as its icon.
 */
package com.garnetec.vouch.sdk.ui.views

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garnetec.vouch.sdk.R
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig
import com.garnetec.vouch.sdk.translations.overridableStringResource
import com.garnetec.vouch.sdk.ui.theme.VouchTheme
import com.garnetec.vouch.sdk.ui.theme.defaultAppearanceConfig
import com.garnetec.vouch.sdk.ui.theme.EyeIcon
import com.garnetec.vouch.sdk.ui.theme.EyeIconBackground
import com.garnetec.vouch.sdk.ui.theme.toAppearanceConfig
import com.garnetec.vouch.sdk.ui.theme.toCardAppearanceConfig

/**
 * Opening-screen UI styled by the given [OpeningScreenConfig].
 */
@Composable
fun OpeningScreenLayout(
    config: OpeningScreenConfig?,
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    // Both configs are built from the same nullable config, each given the default appearance
    // config, so a null config still yields colours to animate toward.
    val appearanceConfig = config.toAppearanceConfig(defaultAppearanceConfig())
    val cardAppearanceConfig = config.toCardAppearanceConfig(defaultAppearanceConfig())
    // A blank name counts as absent: "  " becomes null here. The nullable value drives the
    // placeholder flag, while the empty-string form is what gets passed for display.
    val platformNameValue = config?.platformName?.takeIf { it.isNotBlank() }
    val platformName = platformNameValue.orEmpty()
    val logoUrlValue = config?.logoUrl?.takeIf { it.isNotBlank() }
    // Title and logo placeholders need both visibility and a present value. With visible true and
    // platformName "  ", showTitlePlaceholder is false. The subtitle placeholder depends on
    // visible alone.
    val showTitlePlaceholder = visible && platformNameValue != null
    val showLogoPlaceholder = visible && logoUrlValue != null
    // Each colour animates toward its new target with the same tween, so a config change morphs
    // background, card and text colours in step rather than snapping.
    val backgroundColor by animateColorAsState(
        targetValue = appearanceConfig.background,
        animationSpec = openingScreenMorphTween(),
        label = "OpeningScreenBackground"
    )
    val cardColor by animateColorAsState(
        targetValue = cardAppearanceConfig.background,
        animationSpec = openingScreenMorphTween(),
        label = "OpeningScreenCardBackground"
    )
    val primaryColor by animateColorAsState(
        targetValue = appearanceConfig.primaryColor,
        animationSpec = openingScreenMorphTween(),
        label = "OpeningScreenPrimary"
    )
    val primaryTextColor by animateColorAsState(
        targetValue = cardAppearanceConfig.primaryTextColor,
        animationSpec = openingScreenMorphTween(),
        label = "OpeningScreenPrimaryText"
    )
    val secondaryTextColor by animateColorAsState(
        targetValue = cardAppearanceConfig.secondaryTextColor,
        animationSpec = openingScreenMorphTween(),
        label = "OpeningScreenSecondaryText"
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // animateContentSize uses the same 300 ms tween, so a change in the card's size finishes
        // together with the colour morph.
        OverlayCard(
            backgroundColor = cardColor,
            modifier = Modifier.animateContentSize(
                animationSpec = openingScreenMorphTween()
            )
        ) {
            // The warning background takes the screen's primary colour rather than a card colour.
            // The spacing and placeholder sizes are fixed here and do not come from the config.
            OpeningScreenContent(
                showLogoPlaceholder = showLogoPlaceholder,
                logoUrl = logoUrlValue,
                showTitlePlaceholder = showTitlePlaceholder,
                showSubtitlePlaceholder = visible,
                platformName = platformName,
                primaryTextColor = primaryTextColor,
                secondaryTextColor = secondaryTextColor,
                warningBackgroundColor = primaryColor,
                logoPlaceholderSize = 80.dp,
                innerHorizontalPadding = 0.dp,
                titleToSubtitleSpacing = 5.dp,
                titlePlaceholderHeight = 26.dp,
                subtitlePlaceholderHeight = 18.dp,
                titleToWarningSpacing = 12.dp,
                warningToFooterSpacing = 12.dp,
                showWarningCallout = true,
                warningCallout = { backgroundColor, borderColor, contentColor ->
                    OpeningScreenWarningCallout(
                        backgroundColor = backgroundColor,
                        borderColor = borderColor,
                        contentColor = contentColor
                    )
                }
            )
        }

        // The footer is only composed while visible. When it is hidden, nothing is laid out in its
        // place.
        if (visible) {
            OverlayFooter()
        }
    }
}

private const val OPENING_SCREEN_MORPH_MILLIS = 300

/**
 * The function is generic so one spec can drive both Color animations and the IntSize animation
 * inside animateContentSize. Each call builds a new TweenSpec with the same 300 ms duration and
 * FastOutSlowInEasing.
 */
fun <T : Any> openingScreenMorphTween(): TweenSpec<T> =
    tween(
        durationMillis = OPENING_SCREEN_MORPH_MILLIS,
        easing = FastOutSlowInEasing
    )

@Composable
fun OpeningScreenWarningCallout(
    backgroundColor: Color,
    borderColor: Color,
    contentColor: Color
) {
    // Title and subtitle come from overridableStringResource and share contentColor. The icon slot
    // holds the signet with its badge.
    InfoCallout(
        title = overridableStringResource(R.string.loading_warning_title),
        subtitle = overridableStringResource(R.string.loading_warning_description),
        titleColor = contentColor,
        subtitleColor = contentColor,
        containerColor = backgroundColor,
        icon = { VouchSignetWithPrivacyBadge() }
    )
}

/**
 * Vouch signet with a crossed-eye badge overlapping its bottom-end corner.
 */
@Composable
fun VouchSignetWithPrivacyBadge() {
    val badgeOffset = 6.dp
    // The end padding equals badgeOffset, so the badge shifted 6 dp to the right still lands
    // inside the Box's bounds instead of overflowing them.
    Box(modifier = Modifier.padding(end = badgeOffset)) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.ic_vouch_signet),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp)),
            tint = Color.Unspecified
        )
        // The 24 dp badge is aligned to the signet's bottom-end corner, nudged 6 dp right and 2 dp
        // down. A 12 dp corner radius on 24 dp turns it into a circle.
        Box(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.BottomEnd)
                .offset(x = badgeOffset, y = 2.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(EyeIconBackground),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_eye_crossed),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = EyeIcon
            )
        }
    }
}

/**
 * Renders the full layout with no config and visible true, so colours come from the defaults and
 * only the subtitle placeholder is shown.
 */
@Preview(name = "Opening Screen - App flow", showBackground = true)
@Composable
private fun OpeningScreenBrandedPreview() {
    VouchTheme {
        OpeningScreenLayout(
            config = null,
            visible = true
        )
    }
}

/**
 * Renders OpeningScreenPlaceholder on its own, without the animated layout around it.
 */
@Preview(name = "Opening Screen - SDK flow", showBackground = true)
@Composable
private fun OpeningScreenGenericPreview() {
    VouchTheme {
        OpeningScreenPlaceholder(
            modifier = Modifier.fillMaxSize()
        )
    }
}
