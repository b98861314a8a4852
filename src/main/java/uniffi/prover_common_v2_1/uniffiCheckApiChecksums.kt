package uniffi.prover_common_v2_1

internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkApiChecksums(lib, IntegrityCheckingUniffiLib::class.java)
}
