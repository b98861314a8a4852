package uniffi.outputs

import com.sun.jna.Library

/**
 * outputs exports no functions of its own, so it has no checksums, only the contract version.
 */
internal interface IntegrityCheckingUniffiLib : Library {
    fun ffi_outputs_uniffi_contract_version(): Int
}
