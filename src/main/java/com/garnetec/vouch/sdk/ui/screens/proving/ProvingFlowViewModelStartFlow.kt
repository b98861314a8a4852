/*
 * Continues from a known proof request configuration, or else creates a proof request, throwing if
 * fetchConfigParams is null.
 */
package com.garnetec.vouch.sdk.ui.screens.proving

internal suspend fun ProvingFlowViewModel.startFlow() {
    val config = proofRequestConfig
    if (config != null) {
        onGetConfigSuccess(config)
    } else {
        createProofRequest(requireNotNull(fetchConfigParams))
    }
}
