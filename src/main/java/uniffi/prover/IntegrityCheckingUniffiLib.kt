/*
 * Declares native symbols used to check that the loaded Rust library matches these bindings. One
 * returns the contract version, and the rest return per-function checksums as Short values.
 */
package uniffi.prover

import com.sun.jna.Library

public interface IntegrityCheckingUniffiLib : Library {

    /**
     * Returns the expected scaffolding/udl contract version.
     */
    public fun ffi_prover_uniffi_contract_version(): Int

    public fun uniffi_prover_checksum_func_match_with_tokio(): Short

    public fun uniffi_prover_checksum_func_destroy_default_logger(): Short

    public fun uniffi_prover_checksum_func_wrap_tokio_network_service(): Short

    public fun uniffi_prover_checksum_func_is_default_logger_initialized(): Short

    public fun uniffi_prover_checksum_func_initialize_tokio_network_service(): Short

    public fun uniffi_prover_checksum_func_initialize_tokio_prover(): Short

    public fun uniffi_prover_checksum_func_initialize_default_logger(): Short

    public fun uniffi_prover_checksum_method_tokionetworkservice_reupload(): Short

    /**
     * Checksum for the prove method called by IRustProverService.
     */
    public fun uniffi_prover_checksum_method_irustproverservice_prove(): Short

}
