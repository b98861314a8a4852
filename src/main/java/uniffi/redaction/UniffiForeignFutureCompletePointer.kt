/*
 * Single-method JNA Callback that a Kotlin lambda can implement; it receives callbackData and the
 * Pointer result struct by value.
 */
package uniffi.redaction

import com.sun.jna.Callback

/**
 * @suppress
 */
internal fun interface UniffiForeignFutureCompletePointer: Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructPointer.UniffiByValue,
    )
}
