/*
 * Maps the JSON object for the `max` estimation mode, whose only field `mode` must hold the string
 * "max". When the factory is registered with Gson, its adapter reads each value into a raw JSON
 * tree and checks it with the companion's validateJsonElement. Only then does it pass the tree to
 * Gson's next adapter for the class to build the object. Writing goes the other way: the delegate
 * turns the value into a tree, which is then written out. The companion's field-name sets are
 * filled once, when the class is first loaded.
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

/**
 * Mode to use for the response size estimation
 *
 * @param mode Estimation mode, always `max` for this type.
 */

data class EstimateResponseSizeMax (

    @SerializedName("mode")
    val mode: Mode

) {
    /**
    * Estimation mode.
    *
    * Values: max
    */

    enum class Mode(val value: String) {
        @SerializedName(value = "max")
        max("max"),
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory.
            if (!EstimateResponseSizeMax::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'EstimateResponseSizeMax' and its subtypes
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the delegate cannot route back into the
            // wrapping adapter and recurse forever.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(EstimateResponseSizeMax::class.java))
            return object : TypeAdapter<EstimateResponseSizeMax>() {
                override fun write(out: JsonWriter, value: EstimateResponseSizeMax) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): EstimateResponseSizeMax {
                    // The whole value is read into a tree first, so it can be checked before any
                    // object is built.
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        var openapiFields = HashSet<String>()
        /**
         * Validation checks only this set, so every name in it must appear as a key in the JSON
         * object.
         */
        var openapiRequiredFields = HashSet<String>()

        init {
            openapiFields.add("mode")

            openapiRequiredFields.add("mode")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // This set is never empty, so a null element always throws here and never reaches the
            // `!!` below.
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in EstimateResponseSizeMax is not found in the empty JSON string", openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in openapiRequiredFields) {
                // A value that is not a JSON object, such as an array, makes getAsJsonObject throw
                // IllegalStateException rather than IllegalArgumentException.
                if (jsonElement!!.getAsJsonObject().get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.getAsJsonObject()
            // validate the enum field `mode`
            if (!jsonObj.get("mode").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `mode` to be a primitive type in the JSON string but got `%s`", jsonObj.get("mode").toString()))
            }
            // For {"mode":"max"} the loop returns. For {"mode":"min"} nothing matches, so the
            // throw at the end runs.
            for (mode in Mode.values()) {
                if (mode.value == jsonObj.get("mode").asString) {
                    return
                }
            }
            throw IllegalArgumentException(String.format("Expected the field `mode` to be valid `Mode` enum value in the JSON string but got `%s`", jsonObj.get("mode").toString()))
        }
    }
}
