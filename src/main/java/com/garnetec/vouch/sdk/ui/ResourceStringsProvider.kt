/*
 * Supplies the text for the SDK's config-loading, proof-request, proving, upload, log-preview and
 * debug-menu messages by implementing StringsProvider and DebugMenuStrings over Android string
 * resources. Plain members pass through getString, and members that take values pass through the
 * Int.format extension. Both routes turn the numeric resource id into its entry name and look that
 * name up in MapHolder.values, a map shared with code outside this class, before falling back to
 * the bundled resource. Members are getters or functions, not stored values, so every read repeats
 * the lookup and sees whatever override the map holds at that moment. Several members point at the
 * same resource, so editing that resource or its override changes all of them together.
 */
package com.garnetec.vouch.sdk.ui

import android.content.Context
import androidx.annotation.StringRes
import com.garnetec.vouch.sdk.R
import config.MapHolder
import debugmenu.DebugMenuStrings

/**
 * Only the Context is kept and no string is cached. The Context must resolve the ids in this SDK's
 * R class, because each lookup asks its resources for the entry name.
 */
internal class ResourceStringsProvider(private val context: Context) : StringsProvider, DebugMenuStrings {
    /**
     * This is a thin alias, so each getter reads as getString(id). Every plain lookup goes through
     * the override check instead of calling Context.getString directly.
     */
    private fun getString(@StringRes stringRes: Int): String {
        return getStringWithOverride(stringRes)
    }

    /**
     * Because the receiver is Int, a resource id reads as R.string.x.format(args). The spread
     * operator passes each value as its own format argument; without it the whole array would
     * become a single argument.
     */
    private fun Int.format(vararg args: Any): String {
        return getFormattedWithOverride(this, *args)
    }

    // An override registered under the resource entry name wins over the bundled string.
    private fun getStringWithOverride(@StringRes id: Int): String {
        // getResourceEntryName returns the bare name, with no package or type, so
        // R.string.loading_error_connection_description becomes the key
        // "loading_error_connection_description". If the id cannot be resolved, this throws
        // Resources.NotFoundException before any override is checked.
        val resName = context.resources.getResourceEntryName(id)
        // The elvis operator means any non-null value stored under the name wins. Only an absent
        // key, or a key mapped to null, falls back to the bundled translation.
        return MapHolder.values[resName] ?: context.getString(id)
    }

    // Overrides are formatted with every argument converted to its string form.
    private fun getFormattedWithOverride(@StringRes id: Int, vararg args: Any): String {
        // Override keys must match the resource entry name exactly, including case and
        // underscores. A key that differs even slightly is ignored, and the bundled string is
        // used.
        val resName = context.resources.getResourceEntryName(id)
        // let is inline, so the return inside the lambda leaves getFormattedWithOverride itself.
        // The bundled path below runs only when no override is found.
        MapHolder.values[resName]?.let {
            // Every argument reaches the override as a String, so override text must use %s or
            // positional %1$s placeholders. A %d in an override fails with
            // IllegalFormatConversionException when it receives "404". The formatting uses the
            // default locale.
            return String.format(it, *args.map { arg -> arg.toString() }.toTypedArray())
        }

        // The bundled path keeps the original argument types, so a resource's %d receives the Int
        // code directly.
        return context.getString(id, *args)
    }

    /**
     * The five validation messages each name one missing input for the config fetch. None of them
     * take an argument, so each is a plain lookup.
     */
    override val fetchConfigValidationMissingParamsErrorMessage: String
        get() = getString(R.string.loading_validation_error_navigation_params_missing)
    override val fetchConfigValidationMissingRequestIdErrorMessage: String
        get() = getString(R.string.loading_validation_error_request_id_missing)
    override val fetchConfigValidationMissingRedirectBackUrlIdErrorMessage: String
        get() = getString(R.string.loading_validation_error_redirect_back_url_missing)
    override val fetchConfigValidationMissingDataSourceIdErrorMessage: String
        get() = getString(R.string.loading_validation_error_datasource_id_missing)
    override val fetchConfigValidationMissingCustomerIdErrorMessage: String
        get() = getString(R.string.loading_validation_error_customer_id_missing)
    /**
     * The bad-request, not-found and connection descriptions are the same resources used by the
     * matching createProofRequest members below.
     */
    override val fetchConfigBadRequestErrorMessage: String
        get() = getString(R.string.loading_error_bad_request_description)
    override val fetchConfigNotFoundErrorMessage: String
        get() = getString(R.string.loading_error_not_found_description)
    /**
     * An internal error on fetch reuses the generic "unknown" description rather than a separate
     * internal resource.
     */
    override val fetchConfigInternalErrorMessage: String
        get() = getString(R.string.loading_error_unknown_description)
    override val fetchConfigConnectionErrorMessage: String
        get() = getString(R.string.loading_error_connection_description)

    /**
     * This uses the same resource as getCreateProofRequestOtherErrorMessage. For code 418, the
     * bundled string formats the Int, while an override receives "418".
     */
    override fun getFetchConfigOtherErrorMessage(code: Int): String =
        R.string.loading_error_undocumented_description.format(code)

    override val createProofRequestBadRequestErrorMessage: String
        get() = getString(R.string.loading_error_bad_request_description)

    override val createProofRequestUnauthorizedErrorMessage: String
        get() = getString(R.string.loading_error_unauthorized_description)

    override val createProofRequestNotFoundErrorMessage: String
        get() = getString(R.string.loading_error_not_found_description)

    /**
     * A conflict maps to the requestIdTaken resource, which is the only conflict-specific text in
     * the createProofRequest group.
     */
    override val createProofRequestConflictErrorMessage: String
        get() = getString(R.string.loading_error_requestIdTaken_description)

    override val createProofRequestConnectionErrorMessage: String
        get() = getString(R.string.loading_error_connection_description)

    override fun getCreateProofRequestOtherErrorMessage(code: Int): String =
        R.string.loading_error_undocumented_description.format(code)

    /**
     * The consent message is the sniffer_bar_title resource with the platform name as its only
     * argument.
     */
    override fun getConsentMessage(platformName: String): String =
        R.string.sniffer_bar_title.format(platformName)
    
    /**
     * This one-argument overload and the two-argument overload further down use different
     * resources, so changing one does not affect the other.
     */
    override fun getProcessingOverlaySubtitle(platformName: String): String =
        R.string.proving_progress_preparing_description.format(platformName)

    override val provingErrorScreenTitle: String
        get() = getString(R.string.proving_error_screen_title)
    override val provingErrorScreenDescription: String
        get() = getString(R.string.proving_error_screen_description)

    /**
     * The four detail formatters below each insert caller-supplied values into their own resource.
     * getProvingErrorDetailOutput passes name and then path, in parameter order.
     */
    override fun getProvingErrorDetailUrlPattern(urlPattern: String): String =
        R.string.proving_error_detail_url_pattern.format(urlPattern)

    override fun getProvingErrorDetailRequestBodyFilter(filter: String): String =
        R.string.proving_error_detail_request_body_filter.format(filter)

    override fun getProvingErrorDetailResponseBodyFilter(filter: String): String =
        R.string.proving_error_detail_response_body_filter.format(filter)

    override fun getProvingErrorDetailOutput(name: String, path: String): String =
        R.string.proving_error_detail_output.format(name, path)

    /**
     * ixbelioNumber is an Int. It reaches an override as its string form, for example 2
     * becomes "2".
     */
    override fun getProvingErrorDetailIxbelioPrefix(ixbelioNumber: Int, detail: String): String =
        R.string.proving_error_detail_ixbelio_prefix.format(ixbelioNumber, detail)

    /**
     * Arguments are passed as subject and then platformName, the reverse of the parameter order. A
     * call with ("Bank", "balance") formats with ("balance", "Bank"), so placeholder 1 is the
     * subject.
     */
    override fun getProcessingOverlaySubtitle(platformName: String, subject: String): String =
        R.string.proving_progress_preparing_description_with_subject.format(subject, platformName)

    /**
     * This uses the same reversed order as the subtitle overload above: subject first, then
     * platformName.
     */
    override fun getInProgressDescription(platformName: String, subject: String): String =
        R.string.proving_progress_in_progress_description_with_subject.format(subject, platformName)

    /**
     * This shares its title and description resources with
     * ixbelioProveRequestMisconfiguration*, so both error kinds show the same text.
     */
    override val matcherConfigurationErrorTitle: String
        get() = getString(R.string.proving_error_prove_request_misconfiguration_title)
    override val matcherConfigurationUnknownErrorMessage: String
        get() = getString(R.string.proving_error_prove_request_misconfiguration_description)
    /**
     * Each ixbelio error from here on is a title and subtitle pair read from a proving_error_*
     * resource, with no arguments unless the member is a function.
     */
    override val ixbelioNavigationErrorTitle: String
        get() = getString(R.string.proving_error_navigation_title)
    override val ixbelioNavigationErrorSubtitle: String
        get() = getString(R.string.proving_error_navigation_description)
    override val ixbelioBackgroundServiceErrorTitle: String
        get() = getString(R.string.proving_error_background_service_title)
    override val ixbelioBackgroundServiceErrorSubtitle: String
        get() = getString(R.string.proving_error_background_service_description)
    /**
     * This is the same resource as ixbelioProveRequestWrongResponseTitle.
     */
    override val ixbelioWrongResponseErrorTitle: String
        get() = getString(R.string.proving_error_prove_request_wrong_response_title)

    /**
     * This is the same resource and argument as getIxbelioProveRequestWrongResponseSubtitle.
     */
    override fun getIxbelioWrongResponseErrorSubtitle(code: Int): String =
        R.string.proving_error_prove_request_wrong_response_description.format(code)

    /**
     * The unsupported-JMESPath pair comes from the transcript resource group.
     */
    override val ixbelioUnsupportedJMESPathTitle: String
        get() = getString(R.string.proving_error_transcript_unsupported_jmes_path_title)
    override val ixbelioUnsupportedJMESPathSubtitle: String
        get() = getString(R.string.proving_error_transcript_unsupported_jmes_path_description)
    /**
     * The notary pairs below cover five cases: connection, internal, misconfiguration, request too
     * large and wrong response. Each case has its own title and description resources.
     */
    override val ixbelioNotaryConnectionTitle: String
        get() = getString(R.string.proving_error_notary_connection_title)
    override val ixbelioNotaryConnectionSubtitle: String
        get() = getString(R.string.proving_error_notary_connection_description)
    override val ixbelioNotaryInternalTitle: String
        get() = getString(R.string.proving_error_notary_internal_title)
    override val ixbelioNotaryInternalSubtitle: String
        get() = getString(R.string.proving_error_notary_internal_description)
    override val ixbelioNotaryMisconfigurationTitle: String
        get() = getString(R.string.proving_error_notary_misconfiguration_title)
    override val ixbelioNotaryMisconfigurationSubtitle: String
        get() = getString(R.string.proving_error_notary_misconfiguration_description)
    override val ixbelioNotaryRequestTooLargeTitle: String
        get() = getString(R.string.proving_error_notary_request_too_large_title)
    override val ixbelioNotaryRequestTooLargeSubtitle: String
        get() = getString(R.string.proving_error_notary_request_too_large_description)
    override val ixbelioNotaryWrongResponseTitle: String
        get() = getString(R.string.proving_error_notary_wrong_response_title)
    override val ixbelioNotaryWrongResponseSubtitle: String
        get() = getString(R.string.proving_error_notary_wrong_response_description)
    override val ixbelioProveRequestConnectionTitle: String
        get() = getString(R.string.proving_error_prove_request_connection_title)
    override val ixbelioProveRequestConnectionSubtitle: String
        get() = getString(R.string.proving_error_prove_request_connection_description)
    override val ixbelioProveRequestInternalTitle: String
        get() = getString(R.string.proving_error_prove_request_internal_title)
    override val ixbelioProveRequestInternalSubtitle: String
        get() = getString(R.string.proving_error_prove_request_internal_description)
    override val ixbelioProveRequestMisconfigurationTitle: String
        get() = getString(R.string.proving_error_prove_request_misconfiguration_title)
    override val ixbelioProveRequestMisconfigurationSubtitle: String
        get() = getString(R.string.proving_error_prove_request_misconfiguration_description)
    override val ixbelioProveRequestWrongResponseTitle: String
        get() = getString(R.string.proving_error_prove_request_wrong_response_title)

    /**
     * statusCode is formatted the same way as in getIxbelioWrongResponseErrorSubtitle, so both
     * members produce the same text for the same code.
     */
    override fun getIxbelioProveRequestWrongResponseSubtitle(statusCode: Int): String =
        R.string.proving_error_prove_request_wrong_response_description.format(statusCode)

    override val ixbelioTranscriptInternalTitle: String
        get() = getString(R.string.proving_error_transcript_internal_title)
    override val ixbelioTranscriptInternalSubtitle: String
        get() = getString(R.string.proving_error_transcript_internal_description)
    override val ixbelioTranscriptUnsupportedTitle: String
        get() = getString(R.string.proving_error_transcript_unsupported_title)

    /**
     * contentType fills the first placeholder and encoding fills the second, matching the
     * parameter order.
     */
    override fun getIxbelioTranscriptUnsupportedSubtitle(contentType: String, encoding: String): String =
        R.string.proving_error_transcript_unsupported_description.format(contentType, encoding)

    override val ixbelioTranscriptWrongRequestTitle: String
        get() = getString(R.string.proving_error_transcript_wrong_request_title)
    override val ixbelioTranscriptWrongRequestSubtitle: String
        get() = getString(R.string.proving_error_transcript_wrong_request_description)
    override val ixbelioTranscriptWrongResponseTitle: String
        get() = getString(R.string.proving_error_transcript_wrong_response_title)
    override val ixbelioTranscriptWrongResponseSubtitle: String
        get() = getString(R.string.proving_error_transcript_wrong_response_description)
    /**
     * The timeout strings come from the prove_request resource group, not from a
     * ixbelio-specific one.
     */
    override val ixbelioTimeoutErrorTitle: String
        get() = getString(R.string.proving_error_prove_request_timeout_title)
    override val ixbelioTimeoutErrorSubtitle: String
        get() = getString(R.string.proving_error_prove_request_timeout_description)
    /**
     * The unknown-error pair is the general fallback text. It is separate from the upload-specific
     * and save-specific unknown resources further down.
     */
    override val ixbelioUnknownErrorTitle: String
        get() = getString(R.string.proving_error_unknown_error_title)
    override val ixbelioUnknownErrorSubtitle: String
        get() = getString(R.string.proving_error_unknown_error_description)
    /**
     * The upload group pairs each case with its own title resource. The undocumented case is the
     * only one whose subtitle takes a value.
     */
    override val ixbelioUploadBadRequestTitle: String
        get() = getString(R.string.proving_error_upload_bad_request_title)
    override val ixbelioUploadBadRequestSubtitle: String
        get() = getString(R.string.proving_error_upload_bad_request_description)
    override val ixbelioUploadConnectionTitle: String
        get() = getString(R.string.proving_error_upload_connection_title)
    override val ixbelioUploadConnectionSubtitle: String
        get() = getString(R.string.proving_error_upload_connection_description)
    override val ixbelioUploadRequestIdTakenTitle: String
        get() = getString(R.string.proving_error_upload_request_id_taken_title)
    override val ixbelioUploadRequestIdTakenSubtitle: String
        get() = getString(R.string.proving_error_upload_request_id_taken_description)
    override val ixbelioUploadUndocumentedTitle: String
        get() = getString(R.string.proving_error_upload_undocumented_title)

    /**
     * For statusCode 503, an override receives "503", while the bundled resource formats the Int.
     */
    override fun getIxbelioUploadUndocumentedSubtitle(statusCode: Int): String =
        R.string.proving_error_upload_undocumented_description.format(statusCode)

    override val ixbelioUploadUnknownTitle: String
        get() = getString(R.string.proving_error_upload_unknown_title)
    override val ixbelioUploadUnknownSubtitle: String
        get() = getString(R.string.proving_error_upload_unknown_description)
    /**
     * The attachment-upload group has one title, taken from the connection resource, and five
     * subtitles that tell the cases apart. One of those subtitles, the status-code one, is
     * formatted with a value.
     */
    override val ixbelioAttachmentUploadErrorTitle: String
        get() = getString(R.string.proving_error_upload_attachment_connection_title)
    override val ixbelioAttachmentUploadConnectionErrorSubtitle: String
        get() = getString(R.string.proving_error_upload_attachment_connection_description)
    override val ixbelioAttachmentUploadMisconfigurationErrorSubtitle: String
        get() = getString(R.string.proving_error_upload_attachment_misconfiguration_description)
    override val ixbelioAttachmentUploadInvalidResponseErrorSubtitle: String
        get() = getString(R.string.proving_error_upload_attachment_invalid_response_description)

    override fun getIxbelioAttachmentUploadStatusCodeErrorSubtitle(statusCode: Int): String =
        R.string.proving_error_upload_attachment_status_code_description.format(statusCode)

    override val ixbelioAttachmentUploadUnknownErrorSubtitle: String
        get() = getString(R.string.proving_error_upload_attachment_unknown_description)
    /**
     * The claim-save group likewise has one title, from save_unknown, and four subtitles. The
     * outputs subtitle reads from the format_outputs resource, not from a save_* resource.
     */
    override val ixbelioClaimSaveErrorTitle: String
        get() = getString(R.string.proving_error_save_unknown_title)
    override val ixbelioClaimSaveUnknownErrorSubtitle: String
        get() = getString(R.string.proving_error_save_unknown_description)
    override val ixbelioClaimSaveWebProofErrorSubtitle: String
        get() = getString(R.string.proving_error_save_web_proof_description)
    override val ixbelioClaimSaveOutputsErrorSubtitle: String
        get() = getString(R.string.proving_error_format_outputs_error_description)
    override val ixbelioClaimUnavailableErrorSubtitle: String
        get() = getString(R.string.proving_error_claim_unavailable_description)

    /**
     * This is read like any other string, so it can be overridden through MapHolder.values by its
     * resource name.
     */
    override val ixbelioSuccessAddClaimCustomerName: String
        get() = getString(R.string.success_add_claim_customer_name)

    /**
     * The six progress-step descriptions below are plain lookups, one resource per step, with no
     * step-specific values inserted.
     */
    override val configuringIxbelioProgressDescription: String
        get() = getString(R.string.proving_progress_steps_configuring_description)
    override val provingIxbelioProgressDescription: String
        get() = getString(R.string.proving_progress_steps_proving_description)
    override val attachmentUploadingIxbelioProgressDescription: String
        get() = getString(R.string.proving_progress_steps_attachment_uploading_description)
    override val tweakWaitingIxbelioProgressDescription: String
        get() = getString(R.string.proving_progress_steps_tweak_waiting_description)
    override val uploadingIxbelioProgressDescription: String
        get() = getString(R.string.proving_progress_steps_uploading_description)
    override val savingIxbelioProgressDescription: String
        get() = getString(R.string.proving_progress_steps_saving_description)

    /**
     * The return type is inferred as String from format. The id is already a String, so the
     * override path and the bundled path receive the same value.
     */
    override fun fenteNiaUploadSuccess(id: String) =
        R.string.log_preview_alert_success_description.format(id)

    /**
     * The fenteNia error messages below are functions rather than properties, but they use the
     * same override-first lookup as the getters.
     */
    override fun fenteNiaUploadErrorConnection(): String =
        getString(R.string.log_preview_alert_error_connection)

    override fun fenteNiaUploadErrorBadRequest(): String =
        getString(R.string.log_preview_alert_error_badRequest)

    override fun fenteNiaUploadErrorUnknown(): String =
        getString(R.string.log_preview_alert_error_unknown)

    /**
     * responseCode is an Int, so an override must take it with %s, while the bundled resource may
     * use %d.
     */
    override fun fenteNiaUploadErrorUndocumented(responseCode: Int) =
        R.string.log_preview_alert_error_undocumented.format(responseCode)

    /**
     * The DebugMenuStrings functions from here on return status texts and a label. Each call does
     * a fresh lookup, so an override added later takes effect on the next call.
     */
    override fun getDebugMenuCopiedLogsMessage(): String =
        getString(R.string.debug_menu_copied_logs_status)

    override fun getDebugMenuClearCookiesSuccessMessage(): String =
        getString(R.string.debug_menu_clear_cookies_success_status)

    override fun getDebugMenuClearCookiesErrorMessage(): String =
        getString(R.string.debug_menu_clear_cookies_error_status)

    override fun getDebugMenuWebViewOverlayDisabledMessage(): String =
        getString(R.string.debug_menu_webview_overlay_disabled_status)

    override fun getDebugMenuWebViewOverlayEnabledMessage(): String =
        getString(R.string.debug_menu_webview_overlay_enabled_status)

    /**
     * The clipboard label comes from the same override-aware lookup as the status messages.
     */
    override fun getDebugMenuClipboardLabel(): String =
        getString(R.string.debug_menu_clipboard_label)
}
