package app.prove

/**
 * Outcome of fetching a proof request's configuration: ConfigSuccess or ConfigFailure.
 */
sealed interface ProofConfigResult
