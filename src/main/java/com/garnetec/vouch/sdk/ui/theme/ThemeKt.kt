/*
 * Builds the Material 3 theme around SDK screens: an optional appearance model is merged over
 * built-in defaults, a base scheme is picked by Android version and dark mode, and the merged
 * colors then replace that scheme's brand, background, surface and text roles.
 */
@file:JvmName("ThemeKt")

package com.garnetec.vouch.sdk.ui.theme

import android.os.Build

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import theme.AppearanceConfig
import com.garnetec.vouch.sdk.prove.model.AppAppearance

/**
 * Static fallbacks for devices below Android 12, where dynamic color is unavailable; every accent
 * is Green.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Green, secondary = Green, tertiary = Green, surface = PrimaryBackground
)
private val LightColorScheme = lightColorScheme(
    primary = Green, secondary = Green, tertiary = Green, surface = PrimaryBackground
)

/**
 * Modal and page backgrounds both default to white.
 */
fun defaultAppearanceConfig(): AppearanceConfig = AppearanceConfig(
    primaryColor = Green,
    background = PrimaryBackground,
    modalBackground = PrimaryBackground,
    primaryTextColor = PrimaryText,
    secondaryTextColor = SecondaryText,
)


@Composable
fun VouchTheme(
    appearance: AppAppearance? = null,
    content: @Composable () -> Unit
) {
    val config = appearance.toAppearanceConfig(defaultAppearanceConfig())
    val context = LocalContext.current
    // Even with wallpaper-based dynamic colors on Android 12+, the copy below overwrites six
    // roles, so a null appearance still gives a Green primary and a white background.
    val colorScheme = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (isSystemInDarkTheme()) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        isSystemInDarkTheme() -> DarkColorScheme
        else -> LightColorScheme
    }.copy(
        primary = config.primaryColor,
        background = config.background,
        onBackground = config.primaryTextColor,
        surface = config.modalBackground,
        onSurface = config.primaryTextColor,
        onSurfaceVariant = config.secondaryTextColor,
    )

    MaterialTheme(
        colorScheme = colorScheme,
        typography = getTypography(config),
        content = content
    )
}
