/*
 * Stores a debug switch for the web-view overlay in an app-private SharedPreferences file, opened
 * through the application context.
 */
package android

import android.content.Context
import android.content.SharedPreferences

class DebugSettings(
    context: Context,
) {
    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences("vouch_debug_settings", Context.MODE_PRIVATE)

    fun setWebViewOverlayDisabled(disabled: Boolean) {
        // apply() updates memory at once and writes to disk in the background, with no success
        // result.
        preferences.edit().putBoolean(KEY_WEB_VIEW_OVERLAY_DISABLED, disabled).apply()
    }

    companion object {
        private const val KEY_WEB_VIEW_OVERLAY_DISABLED = "web_view_overlay_disabled"
    }
}
