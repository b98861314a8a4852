package uniffi.web_proof_outputs

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkContractVersion(lib.ffi_web_proof_outputs_uniffi_contract_version())
}
