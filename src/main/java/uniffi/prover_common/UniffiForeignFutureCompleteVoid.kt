/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructVoid passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteVoid : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructVoid.UniffiByValue,
    ): Unit
}
