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
 * Body request for headers redaction.
 *
 */

data class RedactRequestHeadersExcept (

    @SerializedName("request")
    val request: RedactRequestHeadersExceptRequest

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
                if (!RedactRequestHeadersExcept.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in RedactRequestHeadersExcept is not found in the empty JSON string", RedactRequestHeadersExcept.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties are present in the JSON string
            for (requiredField in RedactRequestHeadersExcept.openapiRequiredFields) {
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // The nested request object is validated against its own required fields.
            RedactRequestHeadersExceptRequest.validateJsonElement(jsonObj.get("request"))

        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!RedactRequestHeadersExcept::class.java.isAssignableFrom(type.rawType)) {
                // Returning null makes Gson fall through to other factories for unrelated types.
                return null // this class only serializes 'RedactRequestHeadersExcept' and its subtypes
            }
            val helpAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter passes over this factory. Using getAdapter here would hand back
            // this same adapter and loop forever.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestHeadersExcept::class.java))

            // nullSafe turns JSON null into a null result and writes null directly, so the methods
            // below never see null.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<RedactRequestHeadersExcept>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: RedactRequestHeadersExcept) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    helpAdapter.write(out, obj)
                }
                override fun read(jsonReader: JsonReader): RedactRequestHeadersExcept {
                    val jsonElement: JsonElement = helpAdapter.read(jsonReader)
                    // The whole value is read into a tree first so every required field can be
                    // checked before binding. Gson's reflective binding does not honour Kotlin
                    // non-null types, so skipping this would let a missing "request" come back as
                    // null.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

}
