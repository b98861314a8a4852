package uniffi.web_proof_outputs

/**
 * For calls that declare no error type: an error status is an unexpected CALL_ERROR.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}
