/*
 * Holds a presentation record made of string data, a string version and a nested meta object, and
 * supplies a Gson factory that takes over its JSON reading and writing. Writing turns the value
 * into a JSON tree through Gson's delegate adapter and then writes that tree out. Reading parses
 * the whole JSON tree, runs validateJsonElement on it, and only then maps it onto the class.
 * Validation checks that the required keys are present, then what kind of value each field holds,
 * then passes meta to PresentationJsonMeta's own validator, so a bad document is rejected before
 * any object is built.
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
import java.util.HashSet

data class PresentationJson (
    @SerializedName("data") val `data`: kotlin.String,
    @SerializedName("version") val version: kotlin.String,
    @SerializedName("meta") val meta: PresentationJsonMeta
) {

    /**
     * Custom type adapter that will be used
     * instead of the default one for this class
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!PresentationJson::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
            // otherwise choose; calling gson.getAdapter here would return this same adapter and
            // recurse.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(PresentationJson::class.java)) as TypeAdapter<PresentationJson>

            return object : TypeAdapter<PresentationJson>() {
                override fun write(out: JsonWriter, value: PresentationJson) {
                    val obj = delegateAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                // The whole tree is parsed first so validation can see every key before mapping;
                // nullSafe below turns a JSON null into a null result without reaching this
                // method.
                override fun read(jsonReader: JsonReader): PresentationJson {
                    val jsonObj: JsonElement = elementAdapter.read(jsonReader)
                    PresentationJson.validateJsonElement(jsonObj)
                    return delegateAdapter.fromJsonTree(jsonObj)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON Element is invalid with respect to PresentationJson
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // With three required fields listed, a null element always throws here.
            if (jsonElement == null) {
                if (!PresentationJson.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in PresentationJson is not found in the empty JSON string", PresentationJson.openapiRequiredFields.toString()))
                }
            }

            // Checks only that each key is present, and asJsonObject throws IllegalStateException
            // if the element is not an object; for {"data":"x","version":"1"} this throws naming
            // `meta`.
            PresentationJson.openapiRequiredFields.forEach { requiredField ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }

            // An explicit JSON null passed the presence check above but fails these primitive
            // checks, while numbers and booleans pass them, so {"data":5,...} gets through
            // validation.
            val jsonObj = jsonElement!!.asJsonObject
            // validate the field `data`
            if (!jsonObj.get("data").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `data` to be a primitive type in the JSON string but got `${jsonObj.get("data").toString()}`")
            }
            // validate the field `version`
            if (!jsonObj.get("version").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `version` to be a primitive type in the JSON string but got `${jsonObj.get("version").toString()}`")
            }
            // validate the nested object `meta`
            PresentationJsonMeta.validateJsonElement(jsonObj.get("meta"))
        }

        /**
         * Names of the required fields
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf(
            "data",
            "version",
            "meta"
        )

        /**
         * Names of all properties
         */
        var openapiFields: HashSet<String> = hashSetOf(
            "data",
            "version",
            "meta"
        )
    }
}
