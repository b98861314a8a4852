package uniffi.prover

/**
 * Lifts the error of a call whose status code is 1 from its error buffer.
 */
interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
