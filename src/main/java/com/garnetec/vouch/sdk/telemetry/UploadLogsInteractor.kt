/*
 * Builds log uploads and diagnostic listings from the optional logger. uploadLogs picks a log
 * level, joins the structured logs with newlines and posts them with the description. It turns
 * every outcome, including exceptions, into a SuccessResult or FailureResult that carries a text
 * from stringsProvider. getDiagnostics returns the full-level formatted logs followed by app, SDK,
 * device and RAM entries.
 */
package com.garnetec.vouch.sdk.telemetry

import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.api.DefaultApi
import com.garnetec.vouch.sdk.api.model.UploadLogsRequest
import app.device.FenteNiaStrings
import app.device.FailureResult
import app.device.RamInfoProvider2
import app.device.SuccessResult
import app.device.TextProvider
import app.device.VouchLogger

internal class UploadLogsInteractor(
    private val appInfo: AppInfo,
    private val defaultApi: DefaultApi,
    private val ramInfoProvider: RamInfoProvider2,
    private val logProvider: VouchLogger?,
    private val stringsProvider: FenteNiaStrings,
) {
    suspend fun uploadLogs(
        description: String,
        performFullLogUpload: Boolean,
    ): TextProvider {
        try {
            // A full upload requests every level; otherwise only non-sensitive entries are
            // collected.
            val logLevel =
                if (performFullLogUpload) {
                    LogLevel.ALL
                } else {
                    LogLevel.NON_SENSITIVE
                }
            // A null logger still produces an upload, with a placeholder text as the log body.
            val logs =
                logProvider?.getStructuredLogs(logLevel)?.joinToString(separator = "\n")
                    ?: "Logger uninitialized."
            val response = defaultApi.uploadLogs(UploadLogsRequest(description, logs))
            if (response.isSuccessful) {
                // A successful status with no body or no id gets the same unknown-error text as a
                // 500.
                val uploadId = response.body()?.id
                if (uploadId == null) {
                    return FailureResult(stringsProvider.fenteNiaUploadErrorUnknown())
                }
                return SuccessResult(stringsProvider.fenteNiaUploadSuccess(uploadId))
            } else {
                // Only 400 and 500 have their own texts; any other code, for example 403, is
                // passed into the undocumented-error text.
                val errorMsg =
                    when (response.code()) {
                        400 -> stringsProvider.fenteNiaUploadErrorBadRequest()
                        500 -> stringsProvider.fenteNiaUploadErrorUnknown()
                        else -> stringsProvider.fenteNiaUploadErrorUndocumented(response.code())
                    }
                VouchLog.logError("Uploading logs failed with ${response.code()}")
                return FailureResult(errorMsg)
            }
        } catch (e: Exception) {
            // Any exception thrown while collecting or sending logs becomes the connection-error
            // result.
            VouchLog.logError("Log upload failed with $e")
            return FailureResult(stringsProvider.fenteNiaUploadErrorConnection())
        }
    }

    fun getDiagnostics(): List<String> {
        val logs =
            logProvider?.getFormattedLogs(
                LogLevel.ALL,
            ) ?: listOf("Logger uninitialized.")
        // Adding a String to a List appends one element, so four entries follow the log lines.
        return logs +
            "App version: ${appInfo.appVersionName}." +
            "SDK version: ${appInfo.sdkVersion}." +
            "DeviceInfo: ${appInfo.deviceModel}" +
            ramInfoProvider.getRamInfo().toString()
    }
}
