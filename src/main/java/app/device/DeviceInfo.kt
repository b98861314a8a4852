/*
 * Immutable snapshot of device identity, SDK level, supported ABIs and hardware.
 */
package app.device

public data class DeviceInfo(
  public val brand: String,
  public val manufacturer: String,
  public val model: String,
  public val sdk: Int,
  public val supportedAbis: List<String>,
  public val hardware: String,
)
