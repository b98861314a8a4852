/*
 * Opening-screen state for a clickable web page, holding the displayed URL, an optional load
 * request, a consent message and logo URLs.
 */
package app.prove.webview

import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig

data class ClickableWebView(
    val displayUrl: String,
    val showDraftModeBanner: Boolean,
    val openingScreenConfig: com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig?,
    val loadUrl: LoadUrl?,
    val consentMessage: String?,
    val datasourceLogoUrl: String?,
    val customerLogoUrl: String?,
    val customerSignetUrl: String?,
) : OpeningScreenState {
    override fun getTitle(): String = displayUrl
    override fun isEnabled(): Boolean = showDraftModeBanner
    /**
     * getTitle reads displayUrl, so the copy reports the new title.
     */
    override fun withTitle(title: String): OpeningScreenState = copy(displayUrl = title)
    override fun getConfig(): OpeningScreenConfig? = openingScreenConfig
    /**
     * Clearing the config makes getConfig return null on the copy.
     */
    override fun withDefaults(): OpeningScreenState = copy(openingScreenConfig = null)
}
