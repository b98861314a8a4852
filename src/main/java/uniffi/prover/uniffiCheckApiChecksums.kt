package uniffi.prover

internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkApiChecksums(lib, IntegrityCheckingUniffiLib::class.java)
}
