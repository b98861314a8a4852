/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructU16 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteU16 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructU16.UniffiByValue,
    ): Unit
}
