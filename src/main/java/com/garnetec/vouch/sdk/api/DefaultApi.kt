package com.garnetec.vouch.sdk.api

import com.garnetec.vouch.sdk.api.model.AddWebProofsRequest
import com.garnetec.vouch.sdk.api.model.CreateProofRequest201Response
import com.garnetec.vouch.sdk.api.model.CreateProofRequestRequest
import com.garnetec.vouch.sdk.api.model.CreateTelemetryEvent200Response
import com.garnetec.vouch.sdk.api.model.CreateTelemetryEventRequest
import com.garnetec.vouch.sdk.api.model.CustomerApp
import com.garnetec.vouch.sdk.api.model.LocalesResponse
import com.garnetec.vouch.sdk.api.model.ProofRequestConfig
import com.garnetec.vouch.sdk.api.model.UploadLogs201Response
import com.garnetec.vouch.sdk.api.model.UploadLogsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID

/**
 * The backend calls, relative to ApiClient's base URL (which ends in "/api/"). The same paths are
 * listed at the top of stubs/backend/StandInBackend.java, which serves them.
 */
interface DefaultApi {
    @GET("customer/{customerId}")
    suspend fun getCustomer(@Path("customerId") customerId: UUID): Response<CustomerApp>

    @POST("proof-request")
    suspend fun createProofRequest(
        @Body createProofRequestRequest: CreateProofRequestRequest,
    ): Response<CreateProofRequest201Response>

    @GET("proof-request/{requestId}/config")
    suspend fun getProofRequestConfig(
        @Path("requestId") requestId: UUID,
        @Query("notaryVersion") notaryVersion: String,
        @Query("languageCode") languageCode: String? = null,
    ): Response<ProofRequestConfig>

    @POST("proof-request/{requestId}/webproofs")
    suspend fun addWebProofs(
        @Path("requestId") requestId: UUID,
        @Body addWebProofsRequest: AddWebProofsRequest,
    ): Response<Unit>

    @POST("telemetry")
    suspend fun createTelemetryEvent(
        @Body createTelemetryEventRequest: CreateTelemetryEventRequest,
    ): Response<CreateTelemetryEvent200Response>

    @POST("logs")
    suspend fun uploadLogs(@Body uploadLogsRequest: UploadLogsRequest): Response<UploadLogs201Response>

    @GET("locales")
    suspend fun getLocales(@Query("locale") locale: String?): Response<LocalesResponse>
}
