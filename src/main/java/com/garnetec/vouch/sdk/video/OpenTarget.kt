package com.garnetec.vouch.sdk.video

internal data class OpenTarget(
    val deepLink: String,
    val androidPackage: String?,
) : NavigationTarget
