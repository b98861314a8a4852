/*
 * Declares the texts the SDK UI shows for config fetching, proof-request creation, consent,
 * processing, proving errors and progress, plus the log-upload texts through its supertype. Fixed
 * texts are vals, and texts that must embed a runtime value such as a status code, platform name
 * or subject are functions that take that value. No member has a default, so each implementation
 * has to supply every one, and adding a member here forces every implementation to add it as well.
 */
package com.garnetec.vouch.sdk.ui

import app.device.FenteNiaStrings

/**
 * Every implementation also supplies the browse-logs texts, because this interface extends
 * FenteNiaStrings. The overrides at the end restate those members here.
 */
interface StringsProvider: FenteNiaStrings {
    // Config fetching validation errors
    val fetchConfigValidationMissingParamsErrorMessage: String
    val fetchConfigValidationMissingRequestIdErrorMessage: String
    val fetchConfigValidationMissingRedirectBackUrlIdErrorMessage: String
    val fetchConfigValidationMissingDataSourceIdErrorMessage: String
    val fetchConfigValidationMissingCustomerIdErrorMessage: String
    // Config fetching errors
    val fetchConfigBadRequestErrorMessage: String
    val fetchConfigNotFoundErrorMessage: String
    val fetchConfigInternalErrorMessage: String
    val fetchConfigConnectionErrorMessage: String
    /**
     * The code is a parameter rather than a fixed text, so the implementation builds the message
     * around whatever status code the caller passes in.
     */
    fun getFetchConfigOtherErrorMessage(code: Int): String
    // Create proof request
    val createProofRequestBadRequestErrorMessage: String
    val createProofRequestUnauthorizedErrorMessage: String
    val createProofRequestNotFoundErrorMessage: String
    val createProofRequestConflictErrorMessage: String
    val createProofRequestConnectionErrorMessage: String
    fun getCreateProofRequestOtherErrorMessage(code: Int): String

    /**
     * Takes the platform name so that the consent text can include it; the one-argument processing
     * subtitle below follows the same pattern.
     */
    fun getConsentMessage(platformName: String): String
    fun getProcessingOverlaySubtitle(platformName: String): String

    // Proving error screen
    val provingErrorScreenTitle: String
    val provingErrorScreenDescription: String
    fun getProvingErrorDetailUrlPattern(urlPattern: String): String
    fun getProvingErrorDetailRequestBodyFilter(filter: String): String
    fun getProvingErrorDetailResponseBodyFilter(filter: String): String
    /**
     * Unlike the single-argument detail builders above it, this one receives two values, an output
     * name and its path, and places both in one text.
     */
    fun getProvingErrorDetailOutput(name: String, path: String): String
    /**
     * Combines a ixbelio's number with a detail built by one of the methods above.
     */
    fun getProvingErrorDetailIxbelioPrefix(ixbelioNumber: Int, detail: String): String

    /**
     * Overloads the one-argument getProcessingOverlaySubtitle, and calls resolve by argument
     * count. Implementations must override both, and a call that passes a subject never reaches
     * the one-argument version.
     */
    fun getProcessingOverlaySubtitle(
        platformName: String,
        subject: String,
    ): String
    fun getInProgressDescription(platformName: String, subject: String): String

    // Matcher Configuration Error
    val matcherConfigurationErrorTitle: String
    val matcherConfigurationUnknownErrorMessage: String

    /**
     * From here on, most errors are a title val paired with a subtitle. Where the subtitle is a
     * function, as for status codes or content types, the caller passes in the value to embed.
     */
    val ixbelioNavigationErrorTitle: String
    val ixbelioNavigationErrorSubtitle: String

    val ixbelioBackgroundServiceErrorTitle: String
    val ixbelioBackgroundServiceErrorSubtitle: String

    val ixbelioWrongResponseErrorTitle: String
    /**
     * Takes the status code to show, while the matching title is the fixed val before it.
     */
    fun getIxbelioWrongResponseErrorSubtitle(code: Int): String

    val ixbelioUnsupportedJMESPathTitle: String
    val ixbelioUnsupportedJMESPathSubtitle: String

    val ixbelioNotaryConnectionTitle: String
    val ixbelioNotaryConnectionSubtitle: String

    val ixbelioNotaryInternalTitle: String
    val ixbelioNotaryInternalSubtitle: String

    val ixbelioNotaryMisconfigurationTitle: String
    val ixbelioNotaryMisconfigurationSubtitle: String

    val ixbelioNotaryRequestTooLargeTitle: String
    val ixbelioNotaryRequestTooLargeSubtitle: String

    val ixbelioNotaryWrongResponseTitle: String
    val ixbelioNotaryWrongResponseSubtitle: String

    val ixbelioProveRequestConnectionTitle: String
    val ixbelioProveRequestConnectionSubtitle: String

    val ixbelioProveRequestInternalTitle: String
    val ixbelioProveRequestInternalSubtitle: String

    val ixbelioProveRequestMisconfigurationTitle: String
    val ixbelioProveRequestMisconfigurationSubtitle: String

    val ixbelioProveRequestWrongResponseTitle: String
    fun getIxbelioProveRequestWrongResponseSubtitle(statusCode: Int): String

    val ixbelioTranscriptInternalTitle: String
    val ixbelioTranscriptInternalSubtitle: String

    val ixbelioTranscriptUnsupportedTitle: String
    fun getIxbelioTranscriptUnsupportedSubtitle(contentType: String, encoding: String): String

    val ixbelioTranscriptWrongRequestTitle: String
    val ixbelioTranscriptWrongRequestSubtitle: String

    val ixbelioTranscriptWrongResponseTitle: String
    val ixbelioTranscriptWrongResponseSubtitle: String

    val ixbelioTimeoutErrorTitle: String
    val ixbelioTimeoutErrorSubtitle: String

    val ixbelioUnknownErrorTitle: String
    val ixbelioUnknownErrorSubtitle: String

    val ixbelioUploadBadRequestTitle: String
    val ixbelioUploadBadRequestSubtitle: String

    val ixbelioUploadConnectionTitle: String
    val ixbelioUploadConnectionSubtitle: String

    val ixbelioUploadRequestIdTakenTitle: String
    val ixbelioUploadRequestIdTakenSubtitle: String

    val ixbelioUploadUndocumentedTitle: String
    fun getIxbelioUploadUndocumentedSubtitle(statusCode: Int): String

    val ixbelioUploadUnknownTitle: String
    val ixbelioUploadUnknownSubtitle: String

    /**
     * One title serves the several attachment-upload subtitles below it, so a caller pairs this
     * title with whichever subtitle fits the failure.
     */
    val ixbelioAttachmentUploadErrorTitle: String

    val ixbelioAttachmentUploadConnectionErrorSubtitle: String

    val ixbelioAttachmentUploadMisconfigurationErrorSubtitle: String

    val ixbelioAttachmentUploadInvalidResponseErrorSubtitle: String

    fun getIxbelioAttachmentUploadStatusCodeErrorSubtitle(statusCode: Int): String

    val ixbelioAttachmentUploadUnknownErrorSubtitle: String

    /**
     * Likewise, a single title covers the four claim subtitles that follow.
     */
    val ixbelioClaimSaveErrorTitle: String

    val ixbelioClaimSaveUnknownErrorSubtitle: String

    val ixbelioClaimSaveWebProofErrorSubtitle: String

    val ixbelioClaimSaveOutputsErrorSubtitle: String

    val ixbelioClaimUnavailableErrorSubtitle: String

    val ixbelioSuccessAddClaimCustomerName: String

    /**
     * The progress descriptions are plain vals with no platform or subject argument, unlike
     * getInProgressDescription.
     */
    val configuringIxbelioProgressDescription: String

    val provingIxbelioProgressDescription: String

    val attachmentUploadingIxbelioProgressDescription: String

    val tweakWaitingIxbelioProgressDescription: String

    val uploadingIxbelioProgressDescription: String

    val savingIxbelioProgressDescription: String

    /**
     * Redeclared from FenteNiaStrings, so implementers still provide them as part of this
     * interface.
     */
    override fun fenteNiaUploadSuccess(id: String): String

    /**
     * Each redeclaration keeps the signature from FenteNiaStrings, so it needs override, and it
     * stays abstract because it has no body.
     */
    override fun fenteNiaUploadErrorConnection(): String

    override fun fenteNiaUploadErrorBadRequest(): String

    override fun fenteNiaUploadErrorUnknown(): String

    override fun fenteNiaUploadErrorUndocumented(responseCode: Int): String
}
