/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructI8 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteI8 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructI8.UniffiByValue,
    ): Unit
}
