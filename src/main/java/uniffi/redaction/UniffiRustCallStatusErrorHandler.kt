/*
 * Turns a native error buffer into a typed error value E.
 */
package uniffi.redaction

internal interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
