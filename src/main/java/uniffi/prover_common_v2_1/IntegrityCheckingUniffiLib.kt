package uniffi.prover_common_v2_1

import com.sun.jna.Library

/**
 * One checksum per exported function and callback method that the bindings wrap.
 */
internal interface IntegrityCheckingUniffiLib : Library {
    fun ffi_prover_common_v2_1_uniffi_contract_version(): Int

    fun uniffi_prover_common_v2_1_checksum_func_get_current_notary_version(): Short
    fun uniffi_prover_common_v2_1_checksum_func_notary_config_from_url(): Short
    fun uniffi_prover_common_v2_1_checksum_method_progressobserver_on_progress(): Short
}
