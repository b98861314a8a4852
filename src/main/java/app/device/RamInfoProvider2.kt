package app.device

/**
 * Source of the device's RAM figures shown in the diagnostics.
 */
interface RamInfoProvider2 {
    fun getRamInfo(): RamInfo
}
