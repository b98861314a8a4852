package com.garnetec.vouch.sdk.api.infrastructure

import com.garnetec.vouch.sdk.api.model.AddWebProof400Response
import com.garnetec.vouch.sdk.api.model.AddWebProofRequest
import com.garnetec.vouch.sdk.api.model.AddWebProofsRequest
import com.garnetec.vouch.sdk.api.model.AnonymizedWebProof
import com.garnetec.vouch.sdk.api.model.AttachmentReupload
import com.garnetec.vouch.sdk.api.model.CatalogDataSource
import com.garnetec.vouch.sdk.api.model.CreateProofRequest201Response
import com.garnetec.vouch.sdk.api.model.CreateProofRequestRequest
import com.garnetec.vouch.sdk.api.model.CreateTelemetryEvent200Response
import com.garnetec.vouch.sdk.api.model.CreateTelemetryEventRequest
import com.garnetec.vouch.sdk.api.model.CustomerApp
import com.garnetec.vouch.sdk.api.model.CustomerAppAppearance
import com.garnetec.vouch.sdk.api.model.DataSource
import com.garnetec.vouch.sdk.api.model.DataSourceMessages
import com.garnetec.vouch.sdk.api.model.DecodedTranscript
import com.garnetec.vouch.sdk.api.model.EstimateResponseSize
import com.garnetec.vouch.sdk.api.model.EstimateResponseSizeAuto
import com.garnetec.vouch.sdk.api.model.EstimateResponseSizeManual
import com.garnetec.vouch.sdk.api.model.EstimateResponseSizeMax
import com.garnetec.vouch.sdk.api.model.GetCatalogDataSources400Response
import com.garnetec.vouch.sdk.api.model.GetLocales400Response
import com.garnetec.vouch.sdk.api.model.GetProofRequestConfig400Response
import com.garnetec.vouch.sdk.api.model.GetProofRequestRecordingUrl200Response
import com.garnetec.vouch.sdk.api.model.GetProofRequestState200Response
import com.garnetec.vouch.sdk.api.model.GetProofRequestVideoConfig200Response
import com.garnetec.vouch.sdk.api.model.GetProofRequestVideoConfig200ResponseDataSource
import com.garnetec.vouch.sdk.api.model.GetProofRequestVideoConfig200ResponseTarget
import com.garnetec.vouch.sdk.api.model.IxbelioConnection
import com.garnetec.vouch.sdk.api.model.IxbelioConnectionAuto
import com.garnetec.vouch.sdk.api.model.IxbelioConnectionManual
import com.garnetec.vouch.sdk.api.model.IxbelioItem
import com.garnetec.vouch.sdk.api.model.IxbelioItemTweaks
import com.garnetec.vouch.sdk.api.model.IxbelioOutput
import com.garnetec.vouch.sdk.api.model.LocalesResponse
import com.garnetec.vouch.sdk.api.model.PresentationJson
import com.garnetec.vouch.sdk.api.model.PresentationJsonMeta
import com.garnetec.vouch.sdk.api.model.ProofRequest
import com.garnetec.vouch.sdk.api.model.ProofRequestConfig
import com.garnetec.vouch.sdk.api.model.ProofRequestInput
import com.garnetec.vouch.sdk.api.model.RedactRequestHeaders
import com.garnetec.vouch.sdk.api.model.RedactRequestHeadersExcept
import com.garnetec.vouch.sdk.api.model.RedactRequestHeadersExceptRequest
import com.garnetec.vouch.sdk.api.model.RedactRequestHeadersRequest
import com.garnetec.vouch.sdk.api.model.RedactRequestUrlQueryParam
import com.garnetec.vouch.sdk.api.model.RedactRequestUrlQueryParamExcept
import com.garnetec.vouch.sdk.api.model.RedactRequestUrlQueryParamExceptRequest
import com.garnetec.vouch.sdk.api.model.RedactRequestUrlQueryParamRequest
import com.garnetec.vouch.sdk.api.model.RedactResponseHeaders
import com.garnetec.vouch.sdk.api.model.RedactResponseHeadersExcept
import com.garnetec.vouch.sdk.api.model.RedactResponseJsonBody
import com.garnetec.vouch.sdk.api.model.RedactResponseJsonBodyExcept
import com.garnetec.vouch.sdk.api.model.RedactResponseJsonBodyExceptResponse
import com.garnetec.vouch.sdk.api.model.RedactResponseJsonBodyResponse
import com.garnetec.vouch.sdk.api.model.RedactionItem
import com.garnetec.vouch.sdk.api.model.StepsConfig
import com.garnetec.vouch.sdk.api.model.UploadLogs201Response
import com.garnetec.vouch.sdk.api.model.UploadLogsRequest
import com.garnetec.vouch.sdk.api.model.WebProof
import com.garnetec.vouch.sdk.api.model.WebProofsAggregate
import com.google.gson.GsonBuilder
import gson.adapters.ByteArrayTypeAdapter
import gson.adapters.LocalDateTimeTypeAdapter
import gson.adapters.LocalDateTypeAdapter
import gson.adapters.OffsetDateTimeTypeAdapter
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * The one GsonBuilder the API client and the SDK's Gson are made from. It is shared and mutable:
 * what is registered on it reaches every Gson created from it afterwards.
 */
object Serializer {
    @JvmStatic
    val gsonBuilder: GsonBuilder = GsonBuilder()
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeTypeAdapter())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
        .registerTypeAdapter(ByteArray::class.java, ByteArrayTypeAdapter())
}

/**
 * Registers each model's validating adapter. Without them the oneOf wrappers (EstimateResponseSize,
 * IxbelioConnection, RedactionItem) are bound reflectively and read with no actual instance.
 */
fun GsonBuilder.registerTypeAdapterFactoryForAllModels(): GsonBuilder = apply {
    registerTypeAdapterFactory(AddWebProof400Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(AddWebProofRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(AddWebProofsRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(AnonymizedWebProof.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(AttachmentReupload.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(CatalogDataSource.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(CreateProofRequest201Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(CreateProofRequestRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(CreateTelemetryEvent200Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(CreateTelemetryEventRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(CustomerApp.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(CustomerAppAppearance.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(DataSource.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(DataSourceMessages.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(DecodedTranscript.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(EstimateResponseSize.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(EstimateResponseSizeAuto.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(EstimateResponseSizeManual.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(EstimateResponseSizeMax.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(GetCatalogDataSources400Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(GetLocales400Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(GetProofRequestConfig400Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(GetProofRequestRecordingUrl200Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(GetProofRequestState200Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(GetProofRequestVideoConfig200Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(GetProofRequestVideoConfig200ResponseDataSource.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(GetProofRequestVideoConfig200ResponseTarget.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(LocalesResponse.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(IxbelioConnection.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(IxbelioConnectionAuto.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(IxbelioConnectionManual.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(IxbelioItem.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(IxbelioItemTweaks.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(IxbelioOutput.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(PresentationJson.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(PresentationJsonMeta.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(ProofRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(ProofRequestConfig.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(ProofRequestInput.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactRequestHeaders.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactRequestHeadersExcept.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactRequestHeadersExceptRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactRequestHeadersRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactRequestUrlQueryParam.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactRequestUrlQueryParamExcept.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactRequestUrlQueryParamExceptRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactRequestUrlQueryParamRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactResponseHeaders.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactResponseHeadersExcept.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactResponseJsonBody.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactResponseJsonBodyExcept.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactResponseJsonBodyExceptResponse.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactResponseJsonBodyResponse.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(RedactionItem.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(StepsConfig.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(UploadLogs201Response.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(UploadLogsRequest.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(WebProof.CustomTypeAdapterFactory())
    registerTypeAdapterFactory(WebProofsAggregate.CustomTypeAdapterFactory())
}
