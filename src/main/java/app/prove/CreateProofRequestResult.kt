package app.prove

/**
 * Outcome of creating a proof request: RequestIdSuccess or MessageFailure.
 */
sealed interface CreateProofRequestResult
