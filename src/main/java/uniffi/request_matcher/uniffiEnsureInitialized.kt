package uniffi.request_matcher

/**
 * Loads and checks this component's library, and the components it depends on, once.
 */
internal fun uniffiEnsureInitialized() {
    UniffiLib.INSTANCE
}
