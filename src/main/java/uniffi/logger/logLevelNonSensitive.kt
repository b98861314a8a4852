package uniffi.logger

fun `logLevelNonSensitive`(): LogLevel {
    return FfiConverterTypeLogLevel.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_logger_fn_func_log_level_non_sensitive(_status)
        }
    )
}
