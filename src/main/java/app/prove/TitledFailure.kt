/*
 * IxbelioOutcome failure with a title, message and recoverable flag, printed as Failure(...).
 */
package app.prove

data class TitledFailure(
    val title: String,
    val message: String,
    val isRecoverable: Boolean,
) : IxbelioOutcome {
    override fun toString(): String = "Failure(title=$title, message=$message, isRecoverable=$isRecoverable)"
}
