/*
 * Turns the error buffer from a failed call into an error value of type E.
 */
package uniffi.prover_common_v2_0_0

interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E;
}
