package com.garnetec.vouch.sdk.prove

import app.prove.AttachmentReuploadResult
import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.prove.convert.mapToRust
import com.garnetec.vouch.sdk.prove.convert.toRustHttpRequest
import com.garnetec.vouch.sdk.prove.model.AttachmentReupload
import com.garnetec.vouch.sdk.prove.model.Request
import java.util.UUID
import uniffi.prover_common_v2_1.ProgressObserver

internal class AttachmentReuploaderReupload2(
    private val reuploader: AttachmentReuploader,
    private val uploadId: UUID,
    private val request: Request.HttpRequest,
    private val attachmentReupload: AttachmentReupload,
    private val progressObserver: ProgressObserver,
)
{
    /**
     * Failures are logged and returned as an upload error result instead of propagating; both
     * Exception and Error are caught.
     */
    suspend fun invoke(): AttachmentReuploadResult =
        try {
            reuploader.networkService.reupload(
                uploadId.toString(),
                request.toRustHttpRequest().v1,
                attachmentReupload.mapToRust(),
                progressObserver
            )

            // Reached only when reupload returns without throwing.
            AttachmentReuploadResult.Success
        } catch (e: Exception) {
            VouchLog.logError(e.toString())
            reuploader.toUploadError(e)
        } catch (e: Error) {
            VouchLog.logError(e.toString())
            // Error is caught separately, so it also becomes a result rather than escaping invoke.
            reuploader.toUploadError(e.fillInStackTrace())
        }
}
