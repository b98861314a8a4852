package uniffi.prover_common_v2_1

/**
 * The notary protocol version this prover speaks.
 */
fun `getCurrentNotaryVersion`(): kotlin.String {
    return FfiConverterString.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_prover_common_v2_1_fn_func_get_current_notary_version(_status)
        }
    )
}
