/*
 * ProofConfigResult failure carrying a message; toString prints it as Failure(message=...).
 */
package app.prove

internal data class ConfigFailure(
    val message: String,
) : ProofConfigResult {
    override fun toString(): String = "Failure(message=$message)"
}
