package uniffi.logger

import com.sun.jna.Library

/**
 * One checksum per exported constructor, method and function that the bindings wrap.
 */
internal interface IntegrityCheckingUniffiLib : Library {
    fun ffi_logger_uniffi_contract_version(): Int

    fun uniffi_logger_checksum_constructor_appinfo_new(): Short
    fun uniffi_logger_checksum_method_logger_log(): Short
    fun uniffi_logger_checksum_method_logger_get_formatted_logs(): Short
    fun uniffi_logger_checksum_method_logger_get_structured_logs(): Short
    fun uniffi_logger_checksum_method_oldlogger_log_debug(): Short
    fun uniffi_logger_checksum_method_oldlogger_log_trace(): Short
    fun uniffi_logger_checksum_method_oldlogger_log_info(): Short
    fun uniffi_logger_checksum_method_oldlogger_log_warn(): Short
    fun uniffi_logger_checksum_method_oldlogger_log_error(): Short
    fun uniffi_logger_checksum_method_oldlogger_log_fatal(): Short
    fun uniffi_logger_checksum_func_log_level_all(): Short
    fun uniffi_logger_checksum_func_log_level_debug(): Short
    fun uniffi_logger_checksum_func_log_level_error(): Short
    fun uniffi_logger_checksum_func_log_level_fatal(): Short
    fun uniffi_logger_checksum_func_log_level_info(): Short
    fun uniffi_logger_checksum_func_log_level_non_sensitive(): Short
    fun uniffi_logger_checksum_func_log_level_trace(): Short
    fun uniffi_logger_checksum_func_log_level_warn(): Short
}
