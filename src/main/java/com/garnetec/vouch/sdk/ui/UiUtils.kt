/*
 * Small UI helpers: an Activity extension that lets content draw under the system bars, and
 * launchUrl, which logs a URL and opens it through an ACTION_VIEW intent.
 */
package com.garnetec.vouch.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.view.WindowCompat
import com.garnetec.vouch.sdk.VouchLog

fun Activity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    // False asks for light icons, which suit dark bars.
    controller.isAppearanceLightStatusBars = false
    controller.isAppearanceLightNavigationBars = false
}

internal fun launchUrl(context: Context, url: String) {
    VouchLog.logInfo("Launching url: $url")
    val uri = Uri.parse(url)
    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
}
