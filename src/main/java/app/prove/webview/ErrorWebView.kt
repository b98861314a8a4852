/*
 * Opening-screen state for a web page that failed, adding the error, an optional retry callback
 * and a send-logs callback to the shared URL, banner, config and logo fields.
 */
package app.prove.webview

import app.proving.state.ProvingErrorUiModel
import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig

data class ErrorWebView(
    val displayUrl: String,
    val showDraftModeBanner: Boolean,
    val openingScreenConfig: com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig?,
    val error: ProvingErrorUiModel,
    val datasourceLogoUrl: String?,
    val customerLogoUrl: String?,
    val customerSignetUrl: String?,
    val onRetryClicked: (() -> Unit)?,
    val onSendLogsClicked: () -> Unit,
) : OpeningScreenState {
    override fun getTitle(): String = displayUrl
    override fun isEnabled(): Boolean = showDraftModeBanner
    /**
     * Title and config changes return copies, and the error and both callbacks carry over
     * unchanged.
     */
    override fun withTitle(title: String): OpeningScreenState = copy(displayUrl = title)
    override fun getConfig(): OpeningScreenConfig? = openingScreenConfig
    override fun withDefaults(): OpeningScreenState = copy(openingScreenConfig = null)

    /**
     * The custom text starts with "Error(" and lists every field, so a null onRetryClicked prints
     * as null.
     */
    override fun toString(): String =
        "Error(displayUrl=$displayUrl, showDraftModeBanner=$showDraftModeBanner, " +
            "openingScreenConfig=$openingScreenConfig, error=$error, datasourceLogoUrl=$datasourceLogoUrl, " +
            "customerLogoUrl=$customerLogoUrl, customerSignetUrl=$customerSignetUrl, " +
            "onRetryClicked=$onRetryClicked, onSendLogsClicked=$onSendLogsClicked)"
}
