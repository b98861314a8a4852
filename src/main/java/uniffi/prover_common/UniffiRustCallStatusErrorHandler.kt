package uniffi.prover_common

/**
 * Error handler for `UniffiRustCallStatus`.
 *
 * - `UniffiNullRustCallStatusErrorHandler` is used for calls that cannot error
 *
 */
internal interface UniffiRustCallStatusErrorHandler<E> {
	/**
	 * Turns the error buffer of a failed call into E.
	 */
	fun lift(error_buf: RustBuffer.ByValue): E;
}
