package uniffi.redaction

/**
 * The library's redaction, for an item that brings none of its own.
 */
fun `defaultRedactionConfig`(): RedactionConfig {
    return FfiConverterTypeRedactionConfig.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_redaction_fn_func_default_redaction_config(_status)
        }
    )
}
