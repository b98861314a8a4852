package uniffi.prover_common_v2_1

/**
 * Loads and checks this component's library, and the components it depends on, once.
 */
internal fun uniffiEnsureInitialized() {
    UniffiLib.INSTANCE
}
