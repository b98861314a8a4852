package uniffi.prover

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkContractVersion(lib.ffi_prover_uniffi_contract_version())
}
