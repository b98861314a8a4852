/*
 * Checks and converts the JSON object carrying one required "id" value to and from
 * UploadLogs201Response with Gson. The companion's init fills the required-key set that the
 * validator reads. The nested factory reads input as a JSON tree, validates it, and only then
 * hands it to Gson's next adapter for that type. Writing goes from object to tree to output,
 * unvalidated.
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
import java.io.IOException

data class UploadLogs201Response (

    @SerializedName("id")
    val id: kotlin.String
) {

    companion object {
        /**
         * Null input always throws, since init puts "id" in the required set. A present key passes
         * the loop even when its value is JSON null, so {"id":null} is rejected by the primitive
         * check instead. A non-object element makes asJsonObject throw IllegalStateException.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            val openapiRequiredFields = UploadLogs201Response.openapiRequiredFields
            if (jsonElement == null) {
                if (openapiRequiredFields.isNotEmpty()) { // has required field but receives empty json
                    throw IllegalArgumentException("The required field(s) ${openapiRequiredFields} in UploadLogs201Response is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            openapiRequiredFields.forEach { requiredField ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            if (!jsonObj.get("id").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`")
            }
        }

        var openapiFields: HashSet<kotlin.String> = HashSet()
        var openapiRequiredFields: HashSet<kotlin.String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("id")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("id")
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson tries its
            // other factories.
            if (!UploadLogs201Response::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(com.google.gson.JsonElement::class.java)
            // The delegate skips this factory, so it is the adapter Gson would otherwise use, and
            // calling it cannot recurse back here.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(UploadLogs201Response::class.java))

            // After nullSafe, a JSON null reads as null and a null value writes as null without
            // reaching read, write or the validator.
            return object : TypeAdapter<UploadLogs201Response>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: UploadLogs201Response) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject

                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): UploadLogs201Response {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
