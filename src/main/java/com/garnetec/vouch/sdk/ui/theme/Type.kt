/*
 * Defines the SDK's Compose text styling: one font family from two bundled Manrope files, two
 * standalone styles for specific elements, and a function that turns an AppearanceConfig into a
 * Material 3 Typography. The standalone styles set no color, so Text falls back to the surrounding
 * content color. The typography styles take their colors from the config passed in.
 */
package com.garnetec.vouch.sdk.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garnetec.vouch.sdk.R
import theme.AppearanceConfig

/**
 * Only Normal and Bold faces are declared. A style asking for FontWeight.Medium, as bodySmall
 * does, has no 500 face to use. Compose's weight matching then picks the nearest declared face,
 * the regular file.
 */
val VouchFontFamily = FontFamily(
    Font(R.font.manrope_regular, weight = FontWeight.Normal),
    Font(R.font.manrope_bold, weight = FontWeight.Bold)
)

/**
 * 56sp progress animation value style
 */
val ProgressValue = TextStyle(
    fontFamily = VouchFontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 56.sp
)

/**
 * 16sp branding title style
 */
val BrandingTitle = TextStyle(
    fontFamily = VouchFontFamily,
    fontWeight = FontWeight.Bold,
    lineHeight = 19.2.sp,
    fontSize = 16.sp
)


/**
 * Returns a new Typography on each call and reads the two colors once at that time, so a changed
 * AppearanceConfig takes effect only after another call. Labels and titles use primaryTextColor,
 * and body styles use secondaryTextColor. Slots not set here, the display and headline styles,
 * keep Material defaults and do not use VouchFontFamily. Line heights are fixed sp values, not
 * ratios: all three labels share 16sp, so labelLarge at 14sp leaves 2sp of leading while
 * labelSmall at 11sp leaves 5sp.
 */
fun getTypography(appearance: AppearanceConfig): Typography =
// Set of Material typography styles to start with
        Typography(
            labelSmall = TextStyle(
                color = appearance.primaryTextColor,
                fontWeight = FontWeight.Bold,
                fontFamily = VouchFontFamily,
                fontSize = 11.sp,
                letterSpacing = 0.1.sp,
                lineHeight = 16.sp
            ),
            labelMedium = TextStyle(
                color = appearance.primaryTextColor,
                fontWeight = FontWeight.Bold,
                fontFamily = VouchFontFamily,
                fontSize = 12.sp,
                letterSpacing = 0.1.sp,
                lineHeight = 16.sp
            ),
            labelLarge = TextStyle(
                color = appearance.primaryTextColor,
                fontWeight = FontWeight.Bold,
                fontFamily = VouchFontFamily,
                fontSize = 14.sp,
                letterSpacing = 0.1.sp,
                lineHeight = 16.sp
            ),
            bodySmall = TextStyle(
                color = appearance.secondaryTextColor,
                fontWeight = FontWeight.Medium,
                fontFamily = VouchFontFamily,
                fontSize = 12.sp,
                letterSpacing = 0.1.sp,
                lineHeight = 16.8.sp
            ),

            bodyMedium = TextStyle(
                color = appearance.secondaryTextColor,
                fontWeight = FontWeight.Normal,
                fontFamily = VouchFontFamily,
                fontSize = 14.sp,
                letterSpacing = 0.1.sp,
                lineHeight = 22.sp
            ),
            bodyLarge = TextStyle(
                color = appearance.secondaryTextColor,
                fontWeight = FontWeight.Normal,
                fontFamily = VouchFontFamily,
                fontSize = 16.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 24.sp
            ),
            titleSmall = TextStyle(
                color = appearance.primaryTextColor,
                fontWeight = FontWeight.Bold,
                fontFamily = VouchFontFamily,
                fontSize = 18.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 24.sp
            ),
            titleMedium = TextStyle(
                color = appearance.primaryTextColor,
                fontWeight = FontWeight.Bold,
                fontFamily = VouchFontFamily,
                fontSize = 20.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 25.sp
            ),
            titleLarge = TextStyle(
                color = appearance.primaryTextColor,
                fontWeight = FontWeight.Bold,
                fontFamily = VouchFontFamily,
                fontSize = 22.sp,
                letterSpacing = 0.sp,
                lineHeight = 25.sp
            )
        )
