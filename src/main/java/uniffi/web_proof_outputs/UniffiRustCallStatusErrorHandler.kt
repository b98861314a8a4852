/*
 * Converts a call's error buffer into the caller's error type E.
 */
package uniffi.web_proof_outputs

internal interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E;
}
