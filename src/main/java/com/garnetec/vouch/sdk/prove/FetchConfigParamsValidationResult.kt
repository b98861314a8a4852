package com.garnetec.vouch.sdk.prove

/**
 * Only the Failure variant is declared here, carrying a message.
 */
sealed interface FetchConfigParamsValidationResult {

    data class Failure(val message: String) : FetchConfigParamsValidationResult
}
