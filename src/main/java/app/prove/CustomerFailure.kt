/*
 * CustomerResult failure carrying a message, printed as Failure(message=...).
 */
package app.prove

data class CustomerFailure(
    val message: String,
) : CustomerResult {
    override fun toString(): String = "Failure(message=$message)"
}
