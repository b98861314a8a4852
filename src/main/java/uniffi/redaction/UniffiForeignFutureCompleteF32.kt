/*
 * JNA Callback taking a callbackData Long and a by-value Float result with its call status.
 */
package uniffi.redaction

import com.sun.jna.Callback

/**
 * @suppress
 */
internal fun interface UniffiForeignFutureCompleteF32: Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructF32.UniffiByValue,
    )
}
