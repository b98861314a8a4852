/*
 * Holds a request's method, its URL string and its header list as one value.
 */
package app.intercept

import com.garnetec.vouch.sdk.prove.model.Header

data class WebRequest(
    val method: String,
    val url: String,
    val headers: ArrayList<Header>,
)
