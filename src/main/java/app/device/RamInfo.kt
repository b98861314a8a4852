/*
 * Holds RAM sizes in bytes and renders them as gigabytes.
 */
package app.device

import java.util.Locale

data class RamInfo(
  val availableRam: Long,
  val totalRam: Long
) {
  override fun toString(): String {
    // Divides by 1024³, so 2_147_483_648 bytes prints as 2.00 GB.
    val availableGb = (availableRam / 1_073_741_824.0)
    val totalGb = (totalRam / 1_073_741_824.0)
    return "RamInfo(availableRam=${String.format(Locale.US, "%.2f", availableGb)} GB, totalRam=${String.format(Locale.US, "%.2f", totalGb)} GB)"
  }
}
