package uniffi.networking

import com.sun.jna.Library

/**
 * One checksum per exported function that the bindings wrap.
 */
internal interface IntegrityCheckingUniffiLib : Library {
    fun ffi_networking_uniffi_contract_version(): Int

    fun uniffi_networking_checksum_func_parse_range(): Short
}
