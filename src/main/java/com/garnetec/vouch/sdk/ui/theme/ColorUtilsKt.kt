@file:JvmName("ColorUtilsKt")

package com.garnetec.vouch.sdk.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.toArgb

import theme.AppearanceConfig
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig

import kotlin.math.roundToInt

/**
 * Replaces alpha rather than scaling it; RGB stays as is.
 */
fun Color.toBackground(): Color = copy(alpha = 0.09f)

fun Color.toDark(): Color = copy(alpha = 0.37f)

/**
 * Alpha comes last here, unlike the `#AARRGGBB` that toColorOrNull reads. Example: Green gives
 * "#1BCF96FF".
 */
fun Color.toRgbaHex(): String {
    val r = (red * 255).roundToInt()
    val g = (green * 255).roundToInt()
    val b = (blue * 255).roundToInt()
    val a = (alpha * 255).roundToInt()
    return "#%02X%02X%02X%02X".format(r, g, b, a)
}

/**
 * Uses HSV value (the largest RGB channel), not relative luminance. So Green (0xCF/255 ≈ 0.81)
 * gets black text, but pure blue (value 1.0) also gets black.
 */
fun textColorFor(backgroundColor: Color): Color {
    var luminance = backgroundColor.getBrightness()
    return if (luminance > 0.6f) Color.Black else Color.White
}

fun hexTextColorFor(backgroundColor: Color): String {
    var luminance = backgroundColor.getBrightness()
    return if (luminance > 0.6f) "#000000" else "#FFFFFF"
}

// HSV value component of the color in sRGB.
private fun Color.getBrightness(): Float {
    val hsv = FloatArray(3)
    android.graphics.Color.colorToHSV(convert(ColorSpaces.Srgb).toArgb(), hsv)
    val brightness = hsv[2]
    return brightness
}

/**
 * Parses `#RRGGBB` or `#AARRGGBB` (the `#` is optional); returns null for missing or invalid input.
 */
fun String?.toColorOrNull(): Color? {
    if (this == null) return null
    return runCatching {
        // Six digits get an opaque "FF" alpha prefix, e.g. "#1BCF96" becomes "FF1BCF96". Other
        // lengths return null without logging. Non-hex characters throw and are logged before null
        // is returned.
        val hex = removePrefix("#").let { if (it.length == 6) "FF$it" else it }
        if (hex.length != 8) null else Color(hex.toLong(16))
    }.onFailure { VouchLog.logError("Failed to parse color $this with $it") }.getOrNull()
}

fun String?.toPrimaryColorOrDefault(): Color = this.toColorOrNull() ?: Green

/**
 * Generates an AppearanceConfig by mapping fields from the AppAppearance model onto
 * the app's internal appearance configuration. Any null or unparsable color values fall back
 * to the provided [default] config.
 *
 * Currently mapped:
 * - [AppAppearance.brandColor] -> Primary Color
 * - [AppAppearance.bgColor] -> Background Color
 * - [AppAppearance.modalBgColor] -> Modal Background Color
 * - [AppAppearance.fontPrimaryColor] -> Primary Text Color
 * - [AppAppearance.fontSecondaryColor] -> Secondary Text Color
 */
fun AppAppearance?.toAppearanceConfig(
    default: AppearanceConfig,
): AppearanceConfig {
    // Each field falls back on its own, so one bad color doesn't discard the others. A null
    // receiver yields the default values.
    val primary = this?.brandColor.toColorOrNull() ?: default.primaryColor
    val background = this?.bgColor.toColorOrNull() ?: default.background
    val modalBg = this?.modalBgColor.toColorOrNull() ?: default.modalBackground
    val primaryText = this?.fontPrimaryColor.toColorOrNull() ?: default.primaryTextColor
    val secondaryText = this?.fontSecondaryColor.toColorOrNull() ?: default.secondaryTextColor
    return AppearanceConfig(
        primaryColor = primary,
        background = background,
        modalBackground = modalBg,
        primaryTextColor = primaryText,
        secondaryTextColor = secondaryText,
    )
}

fun OpeningScreenConfig?.toAppearanceConfig(
    default: AppearanceConfig,
): AppearanceConfig {
    val primary = this?.brandColor.toColorOrNull() ?: default.primaryColor
    val background = this?.backgroundColor.toColorOrNull() ?: default.background
    val modalBg = this?.modalBackgroundColor.toColorOrNull() ?: default.modalBackground
    val primaryText = this?.fontPrimaryColor.toColorOrNull() ?: default.primaryTextColor
    val secondaryText = this?.fontSecondaryColor.toColorOrNull() ?: default.secondaryTextColor
    return AppearanceConfig(
        primaryColor = primary,
        background = background,
        modalBackground = modalBg,
        primaryTextColor = primaryText,
        secondaryTextColor = secondaryText,
    )
}

/**
 * Appearance for elements whose background is always the card's background.
 *
 * Card background = [OpeningScreenConfig.modalBackgroundColor]; brand stays unchanged (unless explicitly set).
 * If the card background calls for black text, unset text colors fall back to black and [FooterText].
 */
fun OpeningScreenConfig?.toCardAppearanceConfig(
    default: AppearanceConfig,
): AppearanceConfig {
    // The card color fills both background and modalBackground, so anything using either role sits
    // on the card.
    val cardBg = this?.modalBackgroundColor.toColorOrNull() ?: default.modalBackground
    // True when the card's HSV value is above 0.6, meaning it needs dark text.
    val isInverted = textColorFor(cardBg) == Color.Black
    val primary = this?.brandColor.toColorOrNull() ?: default.primaryColor
    // An explicitly set font color always wins over the black fallback.
    val primaryText =
        this?.fontPrimaryColor.toColorOrNull() ?: if (isInverted) Color.Black else default.primaryTextColor
    val secondaryText =
        this?.fontSecondaryColor.toColorOrNull() ?: if (isInverted) FooterText else default.secondaryTextColor
    return AppearanceConfig(
        primaryColor = primary,
        background = cardBg,
        modalBackground = cardBg,
        primaryTextColor = primaryText,
        secondaryTextColor = secondaryText,
    )
}
