/*
 * JNA callback taking a callbackData Long plus the by-value Short result-and-status struct.
 */
package uniffi.networking

import com.sun.jna.Callback

// The completion function for Short
internal fun interface UniffiForeignFutureCompleteI16 : Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructI16.UniffiByValue,
    )
}
