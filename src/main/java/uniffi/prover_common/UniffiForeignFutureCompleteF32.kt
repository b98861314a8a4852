/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructF32 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteF32 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructF32.UniffiByValue,
    ): Unit
}
