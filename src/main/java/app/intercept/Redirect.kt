/*
 * Records a redirect: the requested URL, the response code and the optional Location value.
 */
package app.intercept

import okhttp3.HttpUrl

data class Redirect(
    val originalRequestUrl: HttpUrl,
    val responseCode: Int,
    val redirectLocation: String?,
)
