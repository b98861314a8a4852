package app.prove

/**
 * What AttachmentReuploader returns: Success, or a RecoverableFailure to show.
 */
sealed interface AttachmentReuploadResult {
    data object Success : AttachmentReuploadResult
}
