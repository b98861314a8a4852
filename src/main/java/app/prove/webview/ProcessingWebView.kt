/*
 * Opening-screen state for a web page under a processing overlay; AnimatedWebViewLayout draws that
 * overlay with the customer and datasource logos.
 */
package app.prove.webview

import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig

data class ProcessingWebView(
    val displayUrl: String,
    val showDraftModeBanner: Boolean,
    val openingScreenConfig: com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig?,
    val overlay: ProcessingOverlay,
    val datasourceLogoUrl: String?,
    val customerLogoUrl: String?,
    val customerSignetUrl: String?,
) : OpeningScreenState {
    override fun getTitle(): String = displayUrl
    override fun isEnabled(): Boolean = showDraftModeBanner
    /**
     * Both copy helpers keep the overlay, so it stays in place through title changes and config
     * resets.
     */
    override fun withTitle(title: String): OpeningScreenState = copy(displayUrl = title)
    override fun getConfig(): OpeningScreenConfig? = openingScreenConfig
    override fun withDefaults(): OpeningScreenState = copy(openingScreenConfig = null)

    /**
     * The custom text starts with "Processing(" and lists every constructor field.
     */
    override fun toString(): String =
        "Processing(displayUrl=$displayUrl, showDraftModeBanner=$showDraftModeBanner, " +
            "openingScreenConfig=$openingScreenConfig, overlay=$overlay, datasourceLogoUrl=$datasourceLogoUrl, " +
            "customerLogoUrl=$customerLogoUrl, customerSignetUrl=$customerSignetUrl)"
}
