package uniffi.logger

// Lifts an error from the rust buffer of a call status
interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * Turns the serialized error in error_buf into the error type E.
     */
    fun lift(error_buf: RustBuffer.ByValue): E;
}
