/*
 * JNA callback that poll functions invoke with caller data and a poll result.
 */
package uniffi.web_proof_outputs

internal interface UniffiRustFutureContinuationCallback : com.sun.jna.Callback {
    fun callback(`data`: Long,`pollResult`: Byte,)
}
