/*
 * Turns the error buffer of a failed call into an E.
 */
package uniffi.networking

internal interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E;
}
