/*
 * Handles call errors for functions with no declared error type by freeing the error buffer and
 * returning a fixed InternalException.
 */
package uniffi.prover_common_v2_0_0

object UniffiNullRustCallStatusErrorHandler: UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
