/*
 * CreateProofRequestResult failure carrying only a message, printed as Failure(message=...).
 */
package app.prove

data class MessageFailure(
    val message: String,
) : CreateProofRequestResult {
    override fun toString(): String = "Failure(message=$message)"
}
