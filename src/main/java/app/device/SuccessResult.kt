/*
 * Success outcome carrying a message, which toString labels as Success.
 */
package app.device

public data class SuccessResult(override val message: String) : DeviceInfoResult {
  override fun toString(): String = "Success(message=$message)"
}
