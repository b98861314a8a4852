/*
 * Holds the SDK's fixed palette as top-level Compose colors, each literal packed as 0xAARRGGBB;
 * the default appearance and color schemes start from several of these, and parsed hex colors can
 * replace them.
 */
@file:JvmName("ColorKt")

package com.garnetec.vouch.sdk.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

val Green = Color(0xFF1BCF96)
val Gray = Color(0xFF3A4341)
val ClaimTagGreen = Color(0xFFD1FFEC)
val PrimaryBackground = Color(0xFFFFFFFF)
val WebViewUrlBarBackground = Color(0xFF16181F)
val SecondaryBackground = Color(0xFF262932)
val PrimaryOverlay = Color(0xAA16181F)
val WebViewUrlText = Color(0xFFEBEBF5)
val Handle = Color(0x4DEBEBF5)
val Warning = Color(0xFFE2A336)
val PrimaryText = Color(0xFF000000)
val SecondaryText = Color(0xFF5A706C)
val ErrorText = Color(0xFFBB3333)
val ErrorAccent = Color(0xFFDB456B)
/**
 * Compositing the 0x1A (26/255, about 10%) tint over white once gives an opaque light tint that
 * does not depend on what lies behind it.
 */
val ErrorCalloutBackground = Color(0x1ADB456B).compositeOver(Color.White)
val ModalScrim = Color(0x80020202)
val FooterGreen = Color(0xFF1BAF80)
val FooterText = Color(0xFF5A706C)
val IconBorder = Color(0xFFE1EAE8)
val ShadowColor = Color(0x12000000)
val ConsentBackground = Color.White
val ConsentText = Color.Black

val GlassGradientStart = Color(0xFF9CFDFF)
val GlassGradientMiddle = Color(0xFF56B0FF)
val GlassGradientEnd = Color(0xFF4E66FF)
val GlassStrokeStart = Color(0xFF5A81FF)
val EyeIcon = Color.White
val EyeIconBackground = Color(0xFF0E0E0E)
