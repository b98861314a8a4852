/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructU64 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteU64 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructU64.UniffiByValue,
    ): Unit
}
