/*
 * ProveOutcome failure with a title, message and recoverable flag; toString prints Failure(...).
 */
package app.prove

internal data class ProofFailure(
    val title: String,
    val message: String,
    val isRecoverable: Boolean,
) : ProveOutcome {
    override fun toString(): String = "Failure(title=$title, message=$message, isRecoverable=$isRecoverable)"
}
