/*
 * Suspends the caller until removeAllCookies invokes the ContinuationValueCallback that wraps this
 * coroutine's continuation.
 */
package app.webview

import android.webkit.CookieManager

import kotlin.coroutines.suspendCoroutine

class CookieClearer {
    suspend fun clearCookies() {
        suspendCoroutine { continuation ->
            CookieManager.getInstance().removeAllCookies(ContinuationValueCallback(continuation))
        }
    }
}
