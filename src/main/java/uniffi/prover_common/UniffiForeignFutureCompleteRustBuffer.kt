/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructRustBuffer passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteRustBuffer : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructRustBuffer.UniffiByValue,
    ): Unit
}
