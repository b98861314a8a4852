/*
 * JNA callback taking a callbackData Long plus the by-value ULong result-and-status struct.
 */
package uniffi.networking

import com.sun.jna.Callback

// The completion function for ULong
internal fun interface UniffiForeignFutureCompleteU64 : Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructU64.UniffiByValue,
    )
}
