/*
 * JNA callback that native code can invoke, taking a Long and a by-value U8 result struct.
 */
package uniffi.prover_common_v2_0_0

internal fun interface UniffiForeignFutureCompleteU8 : com.sun.jna.Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructU8.UniffiByValue)
}
