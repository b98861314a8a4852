/*
 * Logging hub for the SDK: each call prints to Logcat only while logging is enabled, and
 * separately forwards the message and its level to a retained logger whenever one is installed.
 * setLogger and clearLogger install and remove that logger; before setLogger, or after
 * clearLogger, messages are not retained.
 */
package com.garnetec.vouch.sdk

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.garnetec.vouch.sdk.telemetry.LogLevel
import app.device.LoggerAdapter
import app.device.VouchLogger
import app.device.toUniffiLogLevel

object VouchLog {
    private const val LOG_TAG = "VouchLog"
    /**
     * Starts false and gates only Logcat output; retention ignores it.
     */
    private var isLoggingEnabled: Boolean = false
    private val isTraceLoggingEnabled: Boolean = true
    private val printWebViewMessages: Boolean = true

    private var logger: VouchLogger? = null

    private fun addToRetainedLogs(
        logLevel: LogLevel,
        message: String,
    ) {
        // Assumes the installed VouchLogger is a LoggerAdapter, since any other implementation
        // makes this cast throw.
        logger
            ?.let { loggerAdapter ->
                (loggerAdapter as LoggerAdapter).logger.log(
                    level = logLevel.toUniffiLogLevel(),
                    message = message,
                    // no metadata is retained
                    attr = listOf(),
                )
            }
    }

    fun logTrace(message: String) {
        // Trace needs both flags for Logcat, yet its retained copy is kept either way.
        if (isLoggingEnabled && isTraceLoggingEnabled) Log.v(LOG_TAG, message)
        addToRetainedLogs(LogLevel.TRACE, message)
    }

    fun logDebug(message: String) {
        if (isLoggingEnabled) Log.d(LOG_TAG, message)
        addToRetainedLogs(LogLevel.DEBUG, message)
    }

    fun logInfo(message: String) {
        if (isLoggingEnabled) Log.i(LOG_TAG, message)
        addToRetainedLogs(LogLevel.INFO, message)
    }

    fun logWarn(message: String) {
        if (isLoggingEnabled) Log.w(LOG_TAG, message)
        addToRetainedLogs(LogLevel.WARN, message)
    }

    fun logError(message: String) {
        if (isLoggingEnabled) Log.e(LOG_TAG, message)
        addToRetainedLogs(LogLevel.ERROR, message)
    }

    fun logFatal(message: String) {
        // Logcat has no fatal priority, so this prints as an error but is retained as FATAL.
        if (isLoggingEnabled) Log.e(LOG_TAG, message)
        addToRetainedLogs(LogLevel.FATAL, message)
    }

    fun logWebViewMessage(message: String) {
        if (isLoggingEnabled && printWebViewMessages) Log.i("VouchLogWebView", message)
        // The prefix sets WebView text apart from SDK messages in the retained log.
        addToRetainedLogs(LogLevel.DEBUG, "WebView: $message")
    }

    @VisibleForTesting
    fun disableLoggingForTest() {
        isLoggingEnabled = false
    }

    internal fun setLogger(logger: VouchLogger) {
        this.logger = logger
    }

    /**
     * After this, messages can still reach Logcat but are no longer retained.
     */
    internal fun clearLogger() {
        logger = null
    }
}
