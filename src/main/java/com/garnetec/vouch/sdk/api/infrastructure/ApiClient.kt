package com.garnetec.vouch.sdk.api.infrastructure

import app.auth.BearerAuthInterceptor

import com.google.gson.GsonBuilder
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
import com.garnetec.vouch.sdk.api.model.LocalesResponse
import com.garnetec.vouch.sdk.api.model.IxbelioConnection
import com.garnetec.vouch.sdk.api.model.IxbelioConnectionAuto
import com.garnetec.vouch.sdk.api.model.IxbelioConnectionManual
import com.garnetec.vouch.sdk.api.model.IxbelioItem
import com.garnetec.vouch.sdk.api.model.IxbelioItemTweaks
import com.garnetec.vouch.sdk.api.model.IxbelioOutput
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

import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The default Gson converter is created once, from serializerBuilder's state at construction time.
 * Registrations made on the builder afterwards do not reach that converter instance.
 */
class ApiClient(
  private var baseUrl: String = defaultBasePath,
  private val okHttpClientBuilder: OkHttpClient.Builder? = null,
  val serializerBuilder: GsonBuilder = Serializer.gsonBuilder.registerTypeAdapterFactoryForAllModels(),
  private val callFactory: Call.Factory? = null,
  private val callAdapterFactories: List<CallAdapter.Factory> = listOf(),
  private val converterFactories: List<Converter.Factory> =
          listOf(ScalarsConverterFactory.create(), GsonConverterFactory.create(serializerBuilder.create()))
) {
  /**
   * Alternate constructor with ability to set many authorizations in builder.
   * @param baseUrl Base URL - Defaults to defaultBasePath.
   * @param okHttpClientBuilder OkHttpClient builder - Defaults to null.
   * @param authNames Authentications (Basic, Bearer, ...) to set in client - Available values: bearerAuth
   */
  constructor(
    baseUrl: String = defaultBasePath,
    okHttpClientBuilder: OkHttpClient.Builder? = null,
    serializerBuilder: GsonBuilder = Serializer.gsonBuilder,
    authNames: Array<String>
  ) : this(baseUrl, okHttpClientBuilder, serializerBuilder.registerTypeAdapterFactoryForAllModels()) {
    // Only "bearerAuth" is accepted. Any other name throws. The model adapters are registered
    // before the converter is built.
    authNames.forEach { authName -> 
        when (authName) {
            "bearerAuth" -> addAuthorization(authName, BearerAuthInterceptor())
            else -> throw RuntimeException("auth name $authName not found in available auth names")
        }
    }

}

    /**
     * Alternate constructor with ability to set only one authorization in builder.
     * @param baseUrl Base URL - Defaults to defaultBasePath.
     * @param okHttpClientBuilder OkHttpClient builder - Defaults to null.
     * @param authName Authentications (Basic, Bearer, ...) to set in client - Default values available: bearerAuth
     * @param bearerToken Authentication token (Bearer) to set in client if found in auth name.
     */
    constructor(
        baseUrl: String = defaultBasePath,
        okHttpClientBuilder: OkHttpClient.Builder? = null,
        serializerBuilder: GsonBuilder = Serializer.gsonBuilder,
        authName: String,
        bearerToken: String
    ) : this(baseUrl, okHttpClientBuilder, serializerBuilder, arrayOf(authName)) {
    // The delegated constructor throws for any authName other than "bearerAuth". So when this line
    // is reached, a bearer interceptor exists to receive the token.
    setBearerToken(bearerToken = bearerToken)
  }

    companion object {
      @JvmStatic
      val baseUrlKey = "com.garnetec.vouch.sdk.api.baseUrl"

      /**
       * Gets the default base path to service.
       *
       * The default value can be overridden using the
       * `com.garnetec.vouch.sdk.api.baseUrl` system property;
       * the value defaults to https://app.sdk-host.example/api .
       *
       * @return The default base path to service.
       */
      @JvmStatic
      val defaultBasePath: String by lazy {
        // Read once, on first access to defaultBasePath. Later changes to the system property do
        // not affect this value. When the property is unset, the literal default is used.
        System.getProperties().getProperty(baseUrlKey, "https://app.sdk-host.example/api")
      }
    }

    /**
     * Maps each auth name to its interceptor. Every entry is also added to clientBuilder when it
     * is registered.
     */
    private val apiAuthorizations = mutableMapOf<String, Interceptor>()

    /**
     * The logging lambda reads this field on every message. Setting it after createService still
     * takes effect. While it is null, messages are dropped.
     */
    var logger: ((String) -> Unit)? = null

    /**
     * Built lazily on the first createService call. It is then shared by every service, and each
     * call sets its call factory again.
     */
    private val retrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .apply {
                // Retrofit tries converter factories in the order they were added, and the first
                // one that accepts a type wins. With the default list, scalars comes before Gson,
                // so String and primitive bodies bypass Gson.
                callAdapterFactories.forEach { callAdapterFactory ->
                    addCallAdapterFactory(callAdapterFactory)
                }
                converterFactories.forEach { converterFactory ->
                    addConverterFactory(converterFactory)
                }
            }
    }

    /**
     * Lazy, so the choice between the supplied builder and the default one is made on first use.
     * That first use is usually the first addAuthorization or createService call.
     */
    private val clientBuilder: OkHttpClient.Builder by lazy {
        when(okHttpClientBuilder) {
            null -> defaultClientBuilder
            else -> okHttpClientBuilder
        }
    }

    /**
     * Used only when no okHttpClientBuilder is passed in. A caller-supplied builder gets no
     * logging interceptor. It is also mutated in place by addAuthorization.
     */
    private val defaultClientBuilder: OkHttpClient.Builder by lazy {
        OkHttpClient().newBuilder()
            .addInterceptor(HttpLoggingInterceptor { message -> logger?.invoke(message) }
            .apply { level = HttpLoggingInterceptor.Level.BODY }
        )
    }

    /**
     * This runs before any secondary constructor body. So baseUrl is already normalized when
     * authorizations are added, and when retrofitBuilder first reads it.
     */
    init {
        normalizeBaseUrl()
    }

    private fun normalizeBaseUrl(){
        if(!baseUrl.endsWith("/")) baseUrl += "/"
    }

    /**
     * Runs the callback on the first element of type U, then stops. When no element matches,
     * nothing runs and no error is raised. mutableMapOf keeps insertion order, so "first" means
     * the earliest one added.
     */
    private inline fun <T, reified U> Iterable<T>.runOnFirst(callback: U.() -> Unit) {
        for (element in this) {
            if (element is U) {
                callback(element)
                break
            }
        }
    }

    /**
     * Sets the bearer token.
     *
     * @param bearerToken The bearer token.
     * @return ApiClient
     */
    fun setBearerToken(bearerToken: String): ApiClient =
        apiAuthorizations.values.runOnFirst<Interceptor, BearerAuthInterceptor> {
        // Here `this` is the matched BearerAuthInterceptor, not the ApiClient. If no bearer
        // interceptor was registered, the token is silently dropped.
        this.bearerToken = bearerToken
    }.let { this }

    /**
     * Adds a new authorization.
     *
     * @param authName The authentication name.
     * @param authorization The authorization interceptor.
     * @return ApiClient
     * @throws RuntimeException If the authentication name is found in current authorizations.
     */
    fun addAuthorization(authName: String, authorization: Interceptor): ApiClient {
        // Registering the same name twice throws. Passing "bearerAuth" twice to the vararg
        // constructor therefore fails.
        if (apiAuthorizations.containsKey(authName)) {
            throw RuntimeException("auth name $authName already in api authorizations")
        }
        apiAuthorizations[authName] = authorization
        // The interceptor goes into the shared builder right away. It only reaches clients built
        // by later createService calls; services created earlier keep the client built at that
        // time.
        clientBuilder.addInterceptor(authorization)
        return this
    }

    /**
     * Returns this client for chaining. It only has an effect on the default client builder, the
     * one that carries the logging interceptor.
     */
    fun setLogger(logger: (String) -> Unit): ApiClient {
        this.logger = logger
        return this
    }

    /**
     * Create an implementation of the API endpoints defined by the {@code service} interface.
     *
     * The specified {@linkplain #converterFactories() converter factories} determine for which types
     * of request **and** response bodies conversion will take place.
     * When no converter factories are specified, only methods where the request **and** response
     * body are of type {@linkplain Call Call&lt;ResponseBody&gt;} will be supported.
     *
     * Validation is performed eagerly at method invocations of the returned {@code service}.
     *
     * All instances of the service use the same {@linkplain #callFactory() call factory}
     * and other configurations.
     *
     * @param serviceClass a service interface to be implemented
     */
    fun<S> createService(serviceClass: Class<S>): S =
          retrofitBuilder.callFactory(callFactory ?: clientBuilder.build()).build().create(serviceClass)
  }
