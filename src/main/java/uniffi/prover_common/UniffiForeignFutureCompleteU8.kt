/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructU8 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteU8 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructU8.UniffiByValue,
    ): Unit
}
