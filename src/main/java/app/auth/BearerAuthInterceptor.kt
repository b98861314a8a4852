/*
 * Adds an Authorization header carrying the configured token to outgoing requests, but only when
 * the token is non-blank and the request has no such header yet.
 */
package app.auth

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class BearerAuthInterceptor : Interceptor {
    var bearerToken: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val hasToken = bearerToken.isNotBlank()
        val hasAuthHeader = request.header("Authorization") != null

        // A request that already has an Authorization header is sent unchanged.
        if (hasToken && !hasAuthHeader) {
            request = request.newBuilder()
                .addHeader("Authorization", getAuthorizationHeader())
                .build()
        }
        return chain.proceed(request)
    }

    /**
     * The scheme is normalized to its capitalized form, so the token abc yields "Bearer abc".
     */
    private fun getAuthorizationHeader() = if (SCHEME_TYPE.isNotBlank()) {
        val scheme = if (SCHEME_TYPE.lowercase(Locale.ROOT) == "bearer") "Bearer" else SCHEME_TYPE
        "$scheme $bearerToken"
    } else {
        bearerToken
    }

    private companion object {
        const val SCHEME_TYPE = "bearer"
    }
}
