/*
 * Error handler for calls without an error type: frees the error buffer and returns a generic
 * InternalException.
 */
package uniffi.web_proof_outputs

internal object UniffiNullRustCallStatusErrorHandler: UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
