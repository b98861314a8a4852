/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructI32 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteI32 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructI32.UniffiByValue,
    ): Unit
}
