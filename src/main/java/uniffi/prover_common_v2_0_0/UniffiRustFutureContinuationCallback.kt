/*
 * The JNA callback passed to future poll calls; it receives a Long of caller data and a
 * poll-result byte.
 */
package uniffi.prover_common_v2_0_0

interface UniffiRustFutureContinuationCallback: com.sun.jna.Callback {
    public fun callback(`data`: Long,`pollResult`: Byte,)
}
