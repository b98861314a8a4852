/*
 * JNA callback taking a callbackData Long plus the by-value struct for a Unit result.
 */
package uniffi.networking

import com.sun.jna.Callback

// The completion function for Unit
internal fun interface UniffiForeignFutureCompleteVoid : Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructVoid.UniffiByValue,
    )
}
