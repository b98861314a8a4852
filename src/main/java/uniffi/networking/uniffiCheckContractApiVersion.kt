package uniffi.networking

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkContractVersion(lib.ffi_networking_uniffi_contract_version())
}
