package com.garnetec.vouch.sdk.api

import app.auth.BearerAuthInterceptor
import app.locale.AcceptLanguageInterceptor
import backend.StandInBackend
import com.garnetec.vouch.sdk.api.infrastructure.ApiClient

/** The SDK's DefaultApi pointed at the stand-in, with the interceptors VouchFixture.buildApiClient adds. */
fun StandInBackend.defaultApi(apiKey: String = ""): DefaultApi =
    ApiClient(baseUrl).apply {
        addAuthorization("acceptLanguage", AcceptLanguageInterceptor())
        addAuthorization("bearerAuth", BearerAuthInterceptor())
        setBearerToken(apiKey)
    }.createService(DefaultApi::class.java)
