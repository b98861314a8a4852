package uniffi.logger

fun `logLevelFatal`(): LogLevel {
    return FfiConverterTypeLogLevel.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_logger_fn_func_log_level_fatal(_status)
        }
    )
}
