package app.proving

/**
 * What VouchSdk.buildFetchConfigParams gives: ReadyState, or DefaultSingleton without a customer.
 */
sealed class BuildConfigResult
