/*
 * JNA callback that native code can invoke, taking a Long and a by-value U16 result struct.
 */
package uniffi.prover_common_v2_0_0

internal fun interface UniffiForeignFutureCompleteU16 : com.sun.jna.Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructU16.UniffiByValue)
}
