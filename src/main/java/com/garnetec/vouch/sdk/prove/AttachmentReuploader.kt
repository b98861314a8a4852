package com.garnetec.vouch.sdk.prove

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

/**
 * Reuploads an attachment for a request on the injected dispatcher, mapping network failures to
 * user-facing RecoverableFailure values.
 */
internal class AttachmentReuploader internal constructor(
    private val networkService: TokioNetworkServiceInterface,
    private val stringsProvider: StringsProvider,
    private val coroutineContext: CoroutineDispatcher,
) {
    suspend fun reupload(
        uuid: UUID,
        request: Request.HttpRequest,
        reupload: AttachmentReupload,
        observer: ProgressObserver,
    ) = withContext(coroutineContext) {
        // Blocking network work runs inside withContext, so callers on the main dispatcher are not
        // blocked.
        reuploadRequest(
            networkService = networkService,
            uuid = uuid,
            request = request,
            reuploadRequestSettings = reupload,
            observer = observer,
            toUploadError = ::toUploadError,
        )
    }

    /**
     * Only Connection and StatusCode failures allow a retry; Misconfiguration, InvalidResponse and
     * any other throwable do not. Every case shares the same title and differs only in subtitle.
     * The StatusCode subtitle receives v1 converted with toInt, which truncates values outside the
     * Int range.
     */
    private fun toUploadError(e: Throwable) = when (e) {
        is KotlinRequestException.Connection -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            subtitle = stringsProvider.ixbelioAttachmentUploadConnectionErrorSubtitle,
            retryAllowed = true,
        )

        is KotlinRequestException.Misconfiguration -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            subtitle = stringsProvider.ixbelioAttachmentUploadMisconfigurationErrorSubtitle,
            retryAllowed = false,
        )

        is KotlinRequestException.InvalidResponse -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            subtitle = stringsProvider.ixbelioAttachmentUploadInvalidResponseErrorSubtitle,
            retryAllowed = false,
        )

        is KotlinRequestException.StatusCode -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            subtitle = stringsProvider.ixbelioAttachmentUploadStatusCodeErrorSubtitle(
                statusCode = e.v1.toInt()
            ),
            retryAllowed = true,
        )

        else -> RecoverableFailure(
            title = stringsProvider.ixbelioAttachmentUploadErrorTitle,
            subtitle = stringsProvider.ixbelioAttachmentUploadUnknownErrorSubtitle,
            retryAllowed = false,
        )
    }
}
