package com.garnetec.vouch.sdk.prove

/**
 * Only the Failure variant is declared here, carrying a message; the valid outcome is the Java
 * app.prove.FetchConfigValidation, so the interface is not sealed.
 */
interface FetchConfigParamsValidationResult {

    data class Failure(val message: String) : FetchConfigParamsValidationResult
}
