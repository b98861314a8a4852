/*
 * Converts the telemetry LogLevel into the uniffi logger's LogLevel by calling the matching uniffi
 * factory function for each level. The when is an expression with no else branch, so it must cover
 * all eight levels. Adding a level to LogLevel stops this from compiling until a branch is added
 * for it.
 */
package app.device

import com.garnetec.vouch.sdk.telemetry.LogLevel
import uniffi.logger.logLevelAll
import uniffi.logger.logLevelDebug
import uniffi.logger.logLevelError
import uniffi.logger.logLevelFatal
import uniffi.logger.logLevelInfo
import uniffi.logger.logLevelNonSensitive
import uniffi.logger.logLevelTrace
import uniffi.logger.logLevelWarn
import uniffi.logger.LogLevel as UniffiLogLevel

internal fun LogLevel.toUniffiLogLevel(): UniffiLogLevel {
  return when (this) {
    LogLevel.TRACE -> logLevelTrace()
    LogLevel.DEBUG -> logLevelDebug()
    LogLevel.INFO -> logLevelInfo()
    LogLevel.WARN -> logLevelWarn()
    LogLevel.ERROR -> logLevelError()
    LogLevel.FATAL -> logLevelFatal()
    LogLevel.NON_SENSITIVE -> logLevelNonSensitive()
    LogLevel.ALL -> logLevelAll()
  }
}
