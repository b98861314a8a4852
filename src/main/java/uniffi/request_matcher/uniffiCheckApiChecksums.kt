package uniffi.request_matcher

internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    uniffi.UniffiContract.checkApiChecksums(lib, IntegrityCheckingUniffiLib::class.java)
}
