/*
 * Failure outcome carrying a message, which toString labels as Failure.
 */
package app.device

public data class FailureResult(override val message: String) : DeviceInfoResult {
  override fun toString(): String = "Failure(message=$message)"
}
