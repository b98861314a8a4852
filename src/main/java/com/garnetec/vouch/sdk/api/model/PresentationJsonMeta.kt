package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class PresentationJsonMeta (

    @SerializedName("notaryUrl")
    val notaryUrl: kotlin.String,

    @SerializedName("websocketProxyUrl")
    val websocketProxyUrl: kotlin.String? = null

) {
    companion object {
        /**
        * A set of all properties/fields (JSON key names)
        */
        var openapiFields: HashSet<kotlin.String> = hashSetOf<kotlin.String>()

        /**
        * A set of required properties/fields (JSON key names)
        */
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf()

        init {
            // initialize `openapiFields`
            openapiFields.add("notaryUrl")
            // Keep both sets in step with the constructor properties and their SerializedName
            // keys.
            openapiFields.add("websocketProxyUrl")

            // initialize `openapiRequiredFields`
            openapiRequiredFields.add("notaryUrl")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON is invalid
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!PresentationJsonMeta.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in PresentationJsonMeta is not found in the empty JSON string", PresentationJsonMeta.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in PresentationJsonMeta.openapiRequiredFields) {
                // asJsonObject throws IllegalStateException when the element is not a JSON object.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject

            // ensure the field `notaryUrl` is a primitive
            if (!jsonObj.get("notaryUrl").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `notaryUrl` to be a primitive type in the JSON string but got `%s`", jsonObj.get("notaryUrl").toString()))
            }

            // websocketProxyUrl is optional. It may be absent or JSON null, and only an object or
            // array is rejected.
            if (jsonObj.get("websocketProxyUrl") != null && !jsonObj.get("websocketProxyUrl").isJsonNull && !jsonObj.get("websocketProxyUrl").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `websocketProxyUrl` to be a primitive type in the JSON string but got `%s`", jsonObj.get("websocketProxyUrl").toString()))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson try the next factory for unrelated types.
            if (!PresentationJsonMeta::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'PresentationJsonMeta' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate adapter skips this factory, so it does the plain reflective mapping.
            // Fetching the adapter for this type through gson.getAdapter would return this
            // factory's adapter again and recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(PresentationJsonMeta::class.java))

            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<PresentationJsonMeta>() {
                override fun write(out: JsonWriter, value: PresentationJsonMeta) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): PresentationJsonMeta {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // Validation runs before mapping, so a missing notaryUrl fails here with an
                    // IllegalArgumentException instead of leaving the non-null property holding
                    // null.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
