/*
 * JNA callback taking a callbackData Long plus the by-value RustBuffer result-and-status struct.
 */
package uniffi.networking

import com.sun.jna.Callback

// The completion function for RustBuffer
internal fun interface UniffiForeignFutureCompleteRustBuffer : Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructRustBuffer.UniffiByValue,
    )
}
