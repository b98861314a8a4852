/*
 * JNA callback that native code can invoke, receiving only a Long handle and returning nothing.
 */
package uniffi.prover_common_v2_0_0

internal fun interface UniffiForeignFutureFree : com.sun.jna.Callback {
    fun callback(handle: Long)
}
