package app.prove

/**
 * What RequestProver returns: the proofs, or a failure to show.
 */
internal sealed interface ProveOutcome
