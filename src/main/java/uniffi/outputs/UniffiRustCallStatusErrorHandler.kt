package uniffi.outputs

/**
 * Error handler for `CALL_ERROR` for `UniffiRustCallStatus`.
 *
 * - For `UniffiNullRustCallStatusErrorHandler` will check nothing and report internal error.
 */
internal interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * Turns the error buffer of a CALL_ERROR status into the error E.
     */
    fun lift(error_buf: RustBuffer.ByValue): E
}
