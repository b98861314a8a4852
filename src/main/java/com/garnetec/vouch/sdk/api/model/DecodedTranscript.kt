package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Decoded sent and received contents of a transcript.
 *
 * @property sent Decoded sent data.
 * @property recv Decoded received data.
 */

data class DecodedTranscript (

  @SerializedName("sent") val sent: kotlin.String,

  @SerializedName("recv") val recv: kotlin.String

) {


    /**
     * Both keys are required. The sets are filled once by the init block.
     */
    companion object {
        /**
        * A set of all properties/fields (JSON key names).
        */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = HashSet()

        /**
        * A set of required properties/fields (JSON key names).
        */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = HashSet()

        init {
            openapiFields.add("sent")
            openapiFields.add("recv")

            openapiRequiredFields.add("sent")
            openapiRequiredFields.add("recv")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found.
        *
        * @param jsonElement JSON Element.
        * @throws IllegalArgumentException if the JSON is invalid with respect to [DecodedTranscript].
        */
        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Check if the json data is empty or null
            if (jsonElement == null) {
                // With two required keys, a null element always throws here.
                if (!DecodedTranscript.openapiRequiredFields.isEmpty()) { // has required fields but JSON count is zero
                    throw IllegalArgumentException("The required field(s) ${DecodedTranscript.openapiRequiredFields} in DecodedTranscript is not found in the empty JSON string")
                }
            }

            // Check if the JSON data contains all required field(s).
            for (requiredField in DecodedTranscript.openapiRequiredFields) {
                // An explicit JSON null counts as present here and then fails the primitive check
                // below.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: $jsonElement")
                }
            }

            // Check if the JSON data matches the schema of DecodedTranscript properties.
            val obj = jsonElement!!.asJsonObject
            if (!obj.get("sent").isJsonPrimitive)
               throw IllegalArgumentException("Expected the field `sent` to be a primitive type in the JSON string but got `${obj.get("sent").toString()}`")
            if (!obj.get("recv").isJsonPrimitive)
               throw IllegalArgumentException("Expected the field `recv` to be a primitive type in the JSON string but got `${obj.get("recv").toString()}`")
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Any other type gets null so that Gson consults other factories.
           if (!DecodedTranscript::class.java.isAssignableFrom(type.rawType)) {
               return null
           }

           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // Delegating past this factory keeps the adapter returned below from calling itself.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(DecodedTranscript::class.java))

           // nullSafe handles JSON null in both directions without calling validation.
           return object : TypeAdapter<DecodedTranscript>() {
               override fun write(out: JsonWriter, value: DecodedTranscript) {
                   val obj = thisAdapter.toJsonTree(value).asJsonObject

                   elementAdapter.write(out, obj)
               }

               override fun read(jsonReader: JsonReader): DecodedTranscript {
                   val jsonElement = elementAdapter.read(jsonReader)
                   // The buffered tree is checked before binding, so a missing key fails with an
                   // IllegalArgumentException that names it.
                   validateJsonElement(jsonElement)

                   return thisAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
        }
    }
}
