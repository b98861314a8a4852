/*
 * Single-method JNA Callback that a Kotlin lambda can implement; it receives callbackData and the
 * I32 result struct by value.
 */
package uniffi.redaction

import com.sun.jna.Callback

/**
 * @suppress
 */
internal fun interface UniffiForeignFutureCompleteI32: Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructI32.UniffiByValue,
    )
}
