/*
 * Answers getRamInfo by querying ActivityManager afresh on every call and wrapping availMem and
 * totalMem into a RamInfo.
 */
package app.device

import android.app.ActivityManager
import android.content.Context

class RamInfoProvider(private val context: Context) : RamInfoProvider2 {

  override fun getRamInfo(): RamInfo {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    // Fills memoryInfo in place.
    activityManager.getMemoryInfo(memoryInfo)
    return RamInfo(
      availableRam = memoryInfo.availMem,
      totalRam = memoryInfo.totalMem,
    )
  }
}
