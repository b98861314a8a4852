package uniffi.prover_common_v2_1

// UniffiRustCallStatusErrorHandler implementors define how Rust `RustCallStatus` errors should be
// lifted into `kotlin.Exception` subclasses.
fun interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * The handler receives the error buffer, and the shown implementation frees it before
     * returning.
     */
    fun lift(error_buf: RustBuffer.ByValue) : E
}
