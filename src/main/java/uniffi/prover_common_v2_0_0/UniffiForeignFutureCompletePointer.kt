/*
 * JNA callback that native code can invoke, taking a Long and a by-value Pointer result struct.
 */
package uniffi.prover_common_v2_0_0

internal fun interface UniffiForeignFutureCompletePointer : com.sun.jna.Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructPointer.UniffiByValue)
}
