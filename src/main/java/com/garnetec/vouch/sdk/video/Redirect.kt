package com.garnetec.vouch.sdk.video

internal data class Redirect(val url: String) : NavigationTarget
