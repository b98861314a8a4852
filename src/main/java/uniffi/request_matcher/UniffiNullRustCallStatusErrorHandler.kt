/*
 * Handles error buffers for calls that declare no error type: it frees the buffer and returns a
 * generic InternalException.
 */
package uniffi.request_matcher

internal object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
