package uniffi.request_matcher

// This interface helps us pass around the error handler, which allows for different error types
// (normal errors + internal errors)
internal fun interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * Implementations take ownership of error_buf, as the null handler shows by freeing it.
     */
    fun lift(error_buf: RustBuffer.ByValue): E
}
