package uniffi.redaction

import androidx.compose.runtime.internal.StabilityInferred

// Error handler for calls that are not expected to return an error.
@StabilityInferred(parameters = 1)
internal object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    /**
     * Frees the error buffer unread, so its contents are discarded without leaking the native
     * memory.
     */
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
