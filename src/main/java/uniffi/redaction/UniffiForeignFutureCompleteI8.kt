/*
 * Single-method JNA Callback that a Kotlin lambda can implement; it receives callbackData and the
 * I8 result struct by value.
 */
package uniffi.redaction

import com.sun.jna.Callback

/**
 * @suppress
 */
internal fun interface UniffiForeignFutureCompleteI8: Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructI8.UniffiByValue,
    )
}
