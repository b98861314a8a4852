package uniffi.logger

fun `logLevelDebug`(): LogLevel {
    return FfiConverterTypeLogLevel.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_logger_fn_func_log_level_debug(_status)
        }
    )
}
