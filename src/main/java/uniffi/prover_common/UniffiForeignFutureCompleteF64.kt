/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructF64 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteF64 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructF64.UniffiByValue,
    ): Unit
}
