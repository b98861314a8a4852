/*
 * Single-method JNA Callback that a Kotlin lambda can implement; it receives callbackData and the
 * U64 result struct by value.
 */
package uniffi.redaction

import com.sun.jna.Callback

/**
 * @suppress
 */
internal fun interface UniffiForeignFutureCompleteU64: Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructU64.UniffiByValue,
    )
}
