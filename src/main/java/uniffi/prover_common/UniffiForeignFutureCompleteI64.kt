/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructI64 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteI64 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructI64.UniffiByValue,
    ): Unit
}
