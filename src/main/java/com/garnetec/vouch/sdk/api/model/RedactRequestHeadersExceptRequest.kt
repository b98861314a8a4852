/*
 * Holds a request body with one list of header names under the JSON key headers_except, and checks
 * its shape when Gson reads it. The nested factory's adapter parses the JSON into a tree and runs
 * validateJsonElement on it. Only then does it hand the tree to Gson's default adapter to build
 * the object; writing skips the check. The required-field set filled in init drives that check.
 */
package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class RedactRequestHeadersExceptRequest (

    @SerializedName("headers_except")
    val headersExcept: kotlin.collections.List<kotlin.String>

) {

    public companion object {
        var openapiFields: HashSet<kotlin.String> = hashSetOf()
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf()

        init {
            // a set of all properties/fields (JSON key names)
        openapiFields.add("headers_except")

            // a set of required properties/fields (JSON key names)
        openapiRequiredFields.add("headers_except")
        }

        /**
         * Throws IllegalArgumentException at the first failure and returns normally otherwise. For
         * example, {"headers_except":["X-Id"]} passes, {} fails in the presence loop, and
         * {"headers_except":"X-Id"} fails the array check below.
         */
        public fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        "The required field(s) ${openapiRequiredFields} in RedactRequestHeadersExceptRequest is not found " +
                        "in the empty JSON string",
                    )
                }
            }

            // checks if the required fields in the JSON string are not found in the JSON element
            val errorFormat = "The required field `%s` is not found in the JSON string: %s"
            openapiRequiredFields.forEach {
                if (jsonElement!!.asJsonObject.get(it) == null) {
                    throw IllegalArgumentException(errorFormat.format(it, jsonElement.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject

        if (jsonObj.get("headers_except") == null) {
            throw IllegalArgumentException("Expected the field `headers_except` to be an array in the JSON string but got `null`")
        }
        // Gson keeps a key whose value is JSON null as JsonNull, so get returns a non-null
        // element. Such a key passes the presence loop and is rejected only here, with null as the
        // value shown in the message.
        if (!jsonObj.get("headers_except").isJsonArray) {
            val errorFormatArray = "Expected the field `headers_except` to be an array in the JSON string but got `%s`"
            throw IllegalArgumentException(errorFormatArray.format(jsonObj.get("headers_except").toString()))
        }
        }
    }

    public class CustomTypeAdapterFactory: TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val requestHeadersExceptRequest = RedactRequestHeadersExceptRequest::class.java
            if (!requestHeadersExceptRequest.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would pick if this factory did not exist.
            // Requesting it with this factory skipped keeps the read and write below from
            // recursing back into this same adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(requestHeadersExceptRequest))

            return object : TypeAdapter<RedactRequestHeadersExceptRequest>() {
                override fun write(out: JsonWriter, value: RedactRequestHeadersExceptRequest) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject

                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): RedactRequestHeadersExceptRequest {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)

                    validateJsonElement(jsonElement)

                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
