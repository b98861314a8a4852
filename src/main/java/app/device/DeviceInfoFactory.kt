/*
 * Builds a DeviceInfo from the current device's android.os.Build fields, copying the ABI array
 * into a list.
 */
package app.device

import android.os.Build

object DeviceInfoFactory {

  fun getDeviceInfo(): DeviceInfo {
    return DeviceInfo(
      brand = Build.BRAND,
      manufacturer = Build.MANUFACTURER,
      model = Build.MODEL,
      sdk = Build.VERSION.SDK_INT,
      supportedAbis = Build.SUPPORTED_ABIS.toList(),
      hardware = Build.HARDWARE,
    )
  }
}
