package uniffi.prover

import uniffi.logger.AppInfo
import uniffi.logger.FfiConverterTypeAppInfo
import uniffi.logger.FfiConverterTypeLogger
import uniffi.logger.Logger

/**
 * Installs a new process-wide default logger for this app info, and returns it.
 */
fun `initializeDefaultLogger`(`appInfo`: AppInfo): Logger {
    return FfiConverterTypeLogger.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_prover_fn_func_initialize_default_logger(FfiConverterTypeAppInfo.lower(`appInfo`), _status)
        }
    )
}
