package uniffi.logger

fun `logLevelAll`(): LogLevel {
    return FfiConverterTypeLogLevel.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_logger_fn_func_log_level_all(_status)
        }
    )
}
