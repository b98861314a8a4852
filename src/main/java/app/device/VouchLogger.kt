package app.device

import com.garnetec.vouch.sdk.telemetry.LogLevel

/**
 * Reads the retained logs at or within the given level.
 */
internal interface VouchLogger {
    fun getStructuredLogs(logLevel: LogLevel): List<String>

    fun getFormattedLogs(logLevel: LogLevel): List<String>
}
