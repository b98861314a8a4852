/*
 * Single-method JNA Callback that a Kotlin lambda can implement; it receives callbackData and the
 * Void result struct by value.
 */
package uniffi.redaction

import com.sun.jna.Callback

/**
 * @suppress
 */
internal fun interface UniffiForeignFutureCompleteVoid: Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructVoid.UniffiByValue,
    )
}
