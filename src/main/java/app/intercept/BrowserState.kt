/*
 * Holds the Accept-Language value and the current page URL, which may be null.
 */
package app.intercept

data class BrowserState(
    val acceptLanguage: String, val currentUrl: String?,
)
