/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructU32 passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteU32 : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructU32.UniffiByValue,
    ): Unit
}
