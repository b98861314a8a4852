package uniffi.prover_common_v2_1

/**
 * The notary config of a notary URL: host, port, path and TLS from its scheme, with the current
 * notary version. A missing or unparsable URL is a NotaryMisconfiguration.
 */
@Throws(ProveException::class)
fun `notaryConfigFromUrl`(`url`: kotlin.String?): NotaryConfig {
    return FfiConverterTypeNotaryConfig.lift(
        uniffiRustCallWithError(ProveException) { _status ->
            UniffiLib.INSTANCE.uniffi_prover_common_v2_1_fn_func_notary_config_from_url(FfiConverterOptionalString.lower(`url`), _status)
        }
    )
}
