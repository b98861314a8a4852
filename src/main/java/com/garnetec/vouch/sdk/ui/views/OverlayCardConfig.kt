package com.garnetec.vouch.sdk.ui.views

/**
 * Configuration for the overlay card.
 *
 * @param showVouchBranding Whether to display the Vouch branding
 * @param customerSignetUrl URL of the customer's signet, if any
 * @param datasourceLogoUrl URL of the data source logo, if any
 */
data class OverlayCardConfig(
    val showVouchBranding: Boolean,
    val customerSignetUrl: String?,
    val datasourceLogoUrl: String?,
)
