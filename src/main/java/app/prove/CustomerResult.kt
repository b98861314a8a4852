package app.prove

/**
 * Outcome of a customer lookup: CustomerSuccess or CustomerFailure.
 */
sealed interface CustomerResult
