package uniffi.redaction

import com.sun.jna.Library

/**
 * One checksum per exported function.
 */
internal interface IntegrityCheckingUniffiLib : Library {
    fun ffi_redaction_uniffi_contract_version(): Int

    fun uniffi_redaction_checksum_func_default_redaction_config(): Short
}
