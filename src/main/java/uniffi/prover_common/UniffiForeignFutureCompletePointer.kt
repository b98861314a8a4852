/*
 * JNA callback taking Long callbackData and a UniffiForeignFutureStructPointer passed by value.
 */
package uniffi.prover_common

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompletePointer : Callback {
    fun callback(`callbackData`: Long,
        `result`: UniffiForeignFutureStructPointer.UniffiByValue,
    ): Unit
}
