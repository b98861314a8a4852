package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Body request for headers redaction
 *
 */

data class RedactRequestHeaders (

    @SerializedName("request")
    val request: RedactRequestHeadersRequest

) {


    companion object {
        /**
        * This list contains valid openapi property "names" in the request body
        */
        var openapiFields: HashSet<String> = hashSetOf(
            "request"
        )

        /**
        * This list contains required openapi property "names" in the request body
        * This list is used by the custom TypeAdapterFactory class (see below)
        */
        var openapiRequiredFields: HashSet<String> = hashSetOf(
            "request"
        )

        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!RedactRequestHeaders.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in RedactRequestHeaders is not found in the empty JSON string", RedactRequestHeaders.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties are present in the JSON string
            for (requiredField in RedactRequestHeaders.openapiRequiredFields) {
                // asJsonObject throws IllegalStateException, not IllegalArgumentException, when
                // the element is an array or a primitive.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // The check recurses, so fields required by the nested request are enforced too.
            RedactRequestHeadersRequest.validateJsonElement(jsonObj.get("request"))

        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!RedactRequestHeaders::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'RedactRequestHeaders' and its subtypes
            }
            val helpAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory. Asking gson.getAdapter for the same type would
            // return this adapter again and recurse without end.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestHeaders::class.java))

            // nullSafe maps JSON null to a null result and back, so read and write never receive
            // null themselves.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<RedactRequestHeaders>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: RedactRequestHeaders) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    helpAdapter.write(out, obj)
                }
                override fun read(jsonReader: JsonReader): RedactRequestHeaders {
                    val jsonElement: JsonElement = helpAdapter.read(jsonReader)
                    // Validation runs on the parsed tree before binding. Gson's reflective binding
                    // ignores Kotlin non-null types, so without it a body lacking "request" would
                    // yield an object whose request is null.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

}
