package uniffi.web_proof_outputs

/**
 * Loads and checks this component's library, and the components it depends on, once.
 */
internal fun uniffiEnsureInitialized() {
    UniffiLib.INSTANCE
}
