package com.garnetec.vouch.sdk.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.ui.screens.debugmenu.DebugMenuActivity
import debugmenu.ShakeDetector

/**
 * Base of the SDK's flow screens: while one is in front, shaking the device opens the debug menu
 * for its request.
 */
abstract class BaseVouchActivity : ComponentActivity() {

    private val shakeDetector by lazy { ShakeDetector(this) { openScreen(DebugMenuActivity::class.java) } }

    /** The request the debug menu and the logs screen send logs for, when one is known. */
    protected abstract val debugMenuRequestId: String?

    protected abstract val debugMenuAppearance: AppAppearance?

    override fun onResume() {
        super.onResume()
        shakeDetector.start()
    }

    override fun onPause() {
        shakeDetector.stop()
        super.onPause()
    }

    /** Opens one of the SDK's own screens (debug menu, logs) for this activity's request. */
    internal fun openScreen(screen: Class<out Activity>) {
        startActivity(
            Intent(this, screen)
                .putExtra("requestId", debugMenuRequestId)
                .putExtra("appAppearance", debugMenuAppearance)
        )
    }
}
