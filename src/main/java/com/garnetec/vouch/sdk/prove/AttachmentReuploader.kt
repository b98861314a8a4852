/*
 * Re-sends an attachment upload for a request through the native network service on a supplied
 * dispatcher and reports the outcome as a value rather than a throw. reupload converts the
 * original HTTP request and the attachment to the binding types, passes the progress observer
 * through, and returns Success only when the network call returns normally. Any Exception or Error
 * is logged and handed to toUploadError, which picks the localized title, message and recoverable
 * flag by failure type.
 */
package com.garnetec.vouch.sdk.prove

import app.prove.AttachmentReuploadResult
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.convert.mapToRust
import com.garnetec.vouch.sdk.prove.convert.toRustHttpRequest
import com.garnetec.vouch.sdk.prove.model.AttachmentReupload
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.ui.StringsProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.prove.RecoverableFailure
import uniffi.prover.KotlinRequestException
import uniffi.prover.TokioNetworkServiceInterface
import uniffi.prover_common_v2_1.ProgressObserver

internal class AttachmentReuploader internal constructor(
    private val networkService: TokioNetworkServiceInterface,
    private val stringsProvider: StringsProvider,
    private val coroutineContext: CoroutineDispatcher,
) {
    /**
     * Runs inside withContext, so the network call happens on coroutineContext rather than on the
     * caller's dispatcher; the request id is passed in its string form.
     */
    suspend fun reupload(
        requestId: UUID,
        originalRequest: Request.HttpRequest,
        attachmentUrl: AttachmentReupload,
        observer: ProgressObserver,
    ): AttachmentReuploadResult = withContext(coroutineContext) {
        try {
            networkService.reupload(
                requestId.toString(),
                originalRequest.toRustHttpRequest().v1,
                attachmentUrl.mapToRust(),
                observer
            )

            AttachmentReuploadResult.Success
        } catch (e: Exception) {
            // Logging comes before mapping because callers only get the result, never the
            // throwable itself.
            VouchLog.logError(e.toString())
            toUploadError(e)
        } catch (e: Error) {
            VouchLog.logError(e.toString())
            // Error is caught separately, so it also becomes a result rather than escaping reupload.
            toUploadError(e.fillInStackTrace())
        }
    }

    /**
     * Connection and StatusCode failures are marked recoverable, while Misconfiguration,
     * InvalidResponse and any other throwable are not. For example, a StatusCode exception whose
     * v1 is 503 yields the status-code subtitle built from 503 and isRecoverable true.
     */
    private fun toUploadError(e: Throwable) = when (e) {
        is KotlinRequestException.Connection -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            message = stringsProvider.ixbelioAttachmentUploadConnectionErrorSubtitle,
            isRecoverable = true,
        )

        is KotlinRequestException.Misconfiguration -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            message = stringsProvider.ixbelioAttachmentUploadMisconfigurationErrorSubtitle,
            isRecoverable = false,
        )

        is KotlinRequestException.InvalidResponse -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            message = stringsProvider.ixbelioAttachmentUploadInvalidResponseErrorSubtitle,
            isRecoverable = false,
        )

        is KotlinRequestException.StatusCode -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            message = stringsProvider.getIxbelioAttachmentUploadStatusCodeErrorSubtitle(
                statusCode = e.v1.toInt()
            ),
            isRecoverable = true,
        )

        else -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            message = stringsProvider.ixbelioAttachmentUploadUnknownErrorSubtitle,
            isRecoverable = false,
        )
    }
}
