package theme

import androidx.compose.ui.graphics.Color

/**
 * The five appearance colours; Kotlin twin of AppearanceConfig.java, whose packed-long fields
 * Kotlin callers cannot pass by name or read as Color.
 */
data class AppearanceConfig(
    val primaryColor: Color,
    val background: Color,
    val modalBackground: Color,
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
)
