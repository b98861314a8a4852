/*
 * Exposes the uniffi Logger through the logging interface it implements. Each log query converts
 * the requested LogLevel with toUniffiLogLevel and then delegates.
 */
package app.device

import com.garnetec.vouch.sdk.telemetry.LogLevel
import uniffi.logger.Logger

internal class LoggerAdapter(val logger: Logger) : VouchLogger {
    override fun getStructuredLogs(logLevel: LogLevel): List<String> =
        logger.getStructuredLogs(logLevel.toUniffiLogLevel())

    override fun getFormattedLogs(logLevel: LogLevel): List<String> =
        logger.getFormattedLogs(logLevel.toUniffiLogLevel())
}
