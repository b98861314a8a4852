package uniffi.web_proof_outputs

import com.sun.jna.Library

// A JNA Library to expose the extern-C FFI definitions.

// For integrity check
internal interface IntegrityCheckingUniffiLib : Library {
    /**
     * Checksum for format_outputs, read only for the integrity check.
     */
    fun uniffi_web_proof_outputs_checksum_func_format_outputs(
        ): Short
    
    /**
     * FFI contract version reported by the loaded native library.
     */
    fun ffi_web_proof_outputs_uniffi_contract_version(

    ): Int
    
}
