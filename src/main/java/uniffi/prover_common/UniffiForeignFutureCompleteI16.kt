/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructI16 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteI16 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructI16.UniffiByValue,
    ): Unit
}
