/*
 * Branding inputs for progress screens: a branding flag, customer and datasource images, and
 * datasource labels.
 */
package app.prove.state

data class ProgressBrandingConfig(
    val showVouchBranding: Boolean,
    val customerLogoUrl: String?,
    val customerSignetUrl: String?,
    val datasourceLogoUrl: String?,
    val datasourcePlatformName: String,
    val datasourceDisplaySubject: String
)
