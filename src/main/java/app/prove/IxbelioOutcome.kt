package app.prove

/**
 * Outcome of uploading the web proofs: ProofPending once the backend took them, else TitledFailure.
 */
interface IxbelioOutcome
