package com.garnetec.vouch.sdk.video

/** Where the activity takes the user for the video verification: an [OpenTarget] app or a [Redirect] URL. */
sealed interface NavigationTarget
