package com.garnetec.vouch.sdk.api.model

import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName

/**
 * Ixbelio steps configuration.
 * @param startUrl URL to start the ixbelio with.
 * @param welcomeMessage A message for the user about the ixbelio process.
 * @param injectedJavascript A javascript code to inject.
 * @param hostWhitelist A list of allowed hosts.
 * @param invalidateCookies Whether cookies should be invalidated.
 * @param notarize Items to notarize.
 * @param notaryUrl URL of the notary server. Optional
 * @param externalUrlRegexes Regexes of URLs to open externally. Optional
 * @param httpPassthroughRegexes Regexes of URLs passed through over HTTP. Optional
 * @param overrideUserAgent A User Agent string that will be used instead of the default one
 */
data class StepsConfig(

    @SerializedName("startUrl")
    val startUrl: String,

    @SerializedName("welcomeMessage")
    val welcomeMessage: String,

    @SerializedName("injectedJavascript")
    val injectedJavascript: String,

    @SerializedName("hostWhitelist")
    val hostWhitelist: List<String>,

    @SerializedName("invalidateCookies")
    val invalidateCookies: Boolean,

    @SerializedName("notarize")
    val notarize: List<IxbelioItem>,

    @SerializedName("notaryUrl")
    val notaryUrl: java.net.URI? = null,

    @SerializedName("externalUrlRegexes")
    val externalUrlRegexes: List<String>? = null,

    @SerializedName("httpPassthroughRegexes")
    val httpPassthroughRegexes: List<String>? = null,

    @SerializedName("overrideUserAgent")
    val overrideUserAgent: String? = null

) {

    class CustomTypeAdapterFactory : com.google.gson.TypeAdapterFactory {
        override fun <T> create(gson: com.google.gson.Gson, type: com.google.gson.reflect.TypeToken<T>): com.google.gson.TypeAdapter<T>? {
            // Returning null for any other type lets Gson try the next factory.
            if (!StepsConfig::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val jsonElementTypeAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
            // otherwise have used for StepsConfig, and reads and writes do not recurse back into
            // this factory.
            @Suppress("UNCHECKED_CAST")
            val thisAdapter = gson.getDelegateAdapter(
                this as com.google.gson.TypeAdapterFactory,
                com.google.gson.reflect.TypeToken.get(StepsConfig::class.java)) as com.google.gson.TypeAdapter<StepsConfig>
            // nullSafe handles JSON null on both sides: reading it yields null and writing a null
            // value emits null, so read and write never see null themselves.
            @Suppress("UNCHECKED_CAST")
            return object : com.google.gson.TypeAdapter<StepsConfig>() {
        
                @Throws(java.io.IOException::class)
                override fun write(out: com.google.gson.stream.JsonWriter, value: StepsConfig) {
                    // Writing is not validated, and it goes through the same delegate as reading.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    jsonElementTypeAdapter.write(out, obj)
                }

                @Throws(java.io.IOException::class)
                override fun read(jsonReader: com.google.gson.stream.JsonReader): StepsConfig {
                    // The whole value is buffered as a tree first, so it can be checked before
                    // binding. A missing required key then fails with IllegalArgumentException
                    // instead of leaving a non-null Kotlin property null.
                    val jsonObj: JsonElement = jsonElementTypeAdapter.read(jsonReader)
                    validateJsonElement(jsonObj)
                    return thisAdapter.fromJsonTree(jsonObj)
                }

            }.nullSafe() as TypeAdapter<T>
        }

    }

    /**
     * Both sets are mutable vars. validateJsonElement reads openapiRequiredFields on every call,
     * so changing that set changes which reads are accepted.
     */
    companion object {
        /**
        * A set of all property names
        */
        var openapiFields: HashSet<String> = hashSetOf(
            "startUrl",
            "welcomeMessage",
            "injectedJavascript",
            "hostWhitelist",
            "invalidateCookies",
            "notarize",
            "notaryUrl",
            "externalUrlRegexes",
            "httpPassthroughRegexes",
            "overrideUserAgent"
        )

        /**
        * A set of required property names
        */
        var openapiRequiredFields: HashSet<String> = hashSetOf(
            "startUrl",
            "welcomeMessage",
            "injectedJavascript",
            "hostWhitelist",
            "invalidateCookies",
            "notarize"
        )

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON Element is invalid with respect to StepsConfig
        */
        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: com.google.gson.JsonElement?) {
          if (jsonElement == null) {
            // With the required set non-empty, a null element always ends here in an exception.
            if (!StepsConfig.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
              throw IllegalArgumentException(String
                .format("The required field(s) %s in StepsConfig is not found in the empty JSON string", StepsConfig.openapiRequiredFields.toString()))
            }
          }

          // check to make sure all required properties are present in the JSON string
          for (requiredField in StepsConfig.openapiRequiredFields) {
              // A key present with JSON null passes this check, because get returns JsonNull
              // rather than null. If the element is not a JSON object, asJsonObject throws
              // IllegalStateException, not IllegalArgumentException.
              if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                  throw IllegalArgumentException(String
                    .format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
              }
          }
          val notNullJsonElement = jsonElement!!.asJsonObject
          // Any primitive passes, including numbers and booleans, while JsonNull fails. So
          // "startUrl": null is rejected even though the key is present.
          if (!notNullJsonElement.get("startUrl").isJsonPrimitive) {
            throw IllegalArgumentException(String
              .format("Expected the field `startUrl` to be a primitive type in the JSON string but got `%s`", notNullJsonElement.get("startUrl").toString()))
          }
          if (!notNullJsonElement.get("welcomeMessage").isJsonPrimitive) {
            throw IllegalArgumentException(String
              .format("Expected the field `welcomeMessage` to be a primitive type in the JSON string but got `%s`", notNullJsonElement.get("welcomeMessage").toString()))
          }
          if (!notNullJsonElement.get("injectedJavascript").isJsonPrimitive) {
            throw IllegalArgumentException(String
              .format("Expected the field `injectedJavascript` to be a primitive type in the JSON string but got `%s`", notNullJsonElement.get("injectedJavascript").toString()))
          }
          // ensure the json data is an array
          if (jsonElement.asJsonObject.get("hostWhitelist") == null) {
            throw IllegalArgumentException("Expected the field `hostWhitelist` to be an array in the JSON string but got `null`")
          } else if (!jsonElement.asJsonObject.get("hostWhitelist").isJsonArray) {
            throw IllegalArgumentException(String
              .format("Expected the field `hostWhitelist` to be an array in the JSON string but got `%s`", jsonElement.asJsonObject.get("hostWhitelist").toString()))
          }
          // ensure the json data is an array
          if (!jsonElement.asJsonObject.get("notarize").isJsonArray) {
            throw IllegalArgumentException(String
              .format("Expected the field `notarize` to be an array in the JSON string but got `%s`", jsonElement.asJsonObject.get("notarize").toString()))
          }

          val jsonArraynotarize = jsonElement.asJsonObject.getAsJsonArray("notarize")
          // validate the required field `notarize` (array)
          for (i in 0..jsonArraynotarize.size()-1) {
            // Each item must pass IxbelioItem's own rules. The first bad item stops the whole
            // read.
            IxbelioItem.validateJsonElement(jsonArraynotarize[i])
          }
          // Optional keys may be absent or JSON null. Only a present, non-null value of the wrong
          // kind is rejected.
          if (notNullJsonElement.get("notaryUrl") != null && !notNullJsonElement.get("notaryUrl").isJsonNull() && !notNullJsonElement.get("notaryUrl").isJsonPrimitive) {
            throw IllegalArgumentException(String
              .format("Expected the field `notaryUrl` to be a primitive type in the JSON string but got `%s`", notNullJsonElement.get("notaryUrl").toString()))
          }
          // ensure the json data is an array
          if (notNullJsonElement.get("externalUrlRegexes") != null && !notNullJsonElement.get("externalUrlRegexes").isJsonNull() && !notNullJsonElement.get("externalUrlRegexes").isJsonArray) {
            throw IllegalArgumentException(String
              .format("Expected the field `externalUrlRegexes` to be an array in the JSON string but got `%s`", notNullJsonElement.get("externalUrlRegexes").toString()))
          }
          // ensure the json data is an array
          if (notNullJsonElement.get("httpPassthroughRegexes") != null && !notNullJsonElement.get("httpPassthroughRegexes").isJsonNull() && !notNullJsonElement.get("httpPassthroughRegexes").isJsonArray) {
            throw IllegalArgumentException(String
              .format("Expected the field `httpPassthroughRegexes` to be an array in the JSON string but got `%s`", notNullJsonElement.get("httpPassthroughRegexes").toString()))
          }
          if (notNullJsonElement.get("overrideUserAgent") != null && !notNullJsonElement.get("overrideUserAgent").isJsonNull() && !notNullJsonElement.get("overrideUserAgent").isJsonPrimitive) {
            throw IllegalArgumentException(String
              .format("Expected the field `overrideUserAgent` to be a primitive type in the JSON string but got `%s`", notNullJsonElement.get("overrideUserAgent").toString()))
          }

        }
    }
}
