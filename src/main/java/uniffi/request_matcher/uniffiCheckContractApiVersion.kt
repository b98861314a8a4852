package uniffi.request_matcher

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkContractVersion(lib.ffi_request_matcher_uniffi_contract_version())
}
