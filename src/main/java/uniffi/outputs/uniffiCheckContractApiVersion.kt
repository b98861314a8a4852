package uniffi.outputs

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkContractVersion(lib.ffi_outputs_uniffi_contract_version())
}
