package uniffi.prover_common_v2_1

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkContractVersion(lib.ffi_prover_common_v2_1_uniffi_contract_version())
}
