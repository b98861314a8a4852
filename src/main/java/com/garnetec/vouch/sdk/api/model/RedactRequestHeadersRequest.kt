/*
 * Models a request body whose single field is a list of header names under the JSON key headers,
 * with validation at read time. Gson reads through the nested factory's adapter, which parses the
 * input to a tree. validateJsonElement rejects the tree if headers is absent or not an array;
 * otherwise the default adapter converts it. Writing goes through the default adapter with no
 * check.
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

data class RedactRequestHeadersRequest (

    @SerializedName("headers")
    val headers: kotlin.collections.List<kotlin.String>

) {

    public companion object {
        var openapiFields: HashSet<kotlin.String> = hashSetOf()
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf()

        init {
            // a set of all properties/fields (JSON key names)
        openapiFields.add("headers")

            // a set of required properties/fields (JSON key names)
        openapiRequiredFields.add("headers")
        }

        /**
         * The presence loop runs before the type check. So a missing key raises the required-field
         * message quoting the whole JSON, while a wrong type raises the array message quoting the
         * value found.
         */
        public fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        "The required field(s) ${openapiRequiredFields} in RedactRequestHeadersRequest is not found " +
                        "in the empty JSON string",
                    )
                }
            }

            // checks if the required fields in the JSON string are not found in the JSON element
            val errorFormat = "The required field `%s` is not found in the JSON string: %s"
            openapiRequiredFields.forEach {
                // asJsonObject throws IllegalStateException when the element is a JSON array or
                // primitive, before any field is looked up.
                if (jsonElement!!.asJsonObject.get(it) == null) {
                    throw IllegalArgumentException(errorFormat.format(it, jsonElement.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject

        if (jsonObj.get("headers") == null) {
            throw IllegalArgumentException("Expected the field `headers` to be an array in the JSON string but got `null`")
        }
        if (!jsonObj.get("headers").isJsonArray) {
            val errorFormatArray = "Expected the field `headers` to be an array in the JSON string but got `%s`"
            throw IllegalArgumentException(errorFormatArray.format(jsonObj.get("headers").toString()))
        }
        }
    }

    public class CustomTypeAdapterFactory: TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val requestHeadersRequest = RedactRequestHeadersRequest::class.java
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // other factories.
            if (!requestHeadersRequest.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(requestHeadersRequest))

            return object : TypeAdapter<RedactRequestHeadersRequest>() {
                override fun write(out: JsonWriter, value: RedactRequestHeadersRequest) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject

                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): RedactRequestHeadersRequest {
                    // Reading the whole value into a JsonElement first lets validation inspect it
                    // before any object is built. For example, {"headers":5} throws here and never
                    // reaches the delegate.
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)

                    validateJsonElement(jsonElement)

                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
