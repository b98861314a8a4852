package uniffi.logger

fun `logLevelError`(): LogLevel {
    return FfiConverterTypeLogLevel.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_logger_fn_func_log_level_error(_status)
        }
    )
}
