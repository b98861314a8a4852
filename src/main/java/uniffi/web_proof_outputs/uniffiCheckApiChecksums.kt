package uniffi.web_proof_outputs

internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkApiChecksums(lib, IntegrityCheckingUniffiLib::class.java)
}
