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
 * @param mode Estimation mode, always `manual` for this type.
 * @param responseSize Response size to use.
 */

data class EstimateResponseSizeManual (

    @SerializedName("mode")
    val mode: Mode,

    @SerializedName("responseSize")
    val responseSize: Int

) {
    /**
    * Estimation mode.
    *
    * Values: manual
    */

    enum class Mode(val value: String) {
        /**
         * Gson writes and reads the constant under this name, which equals value, so its own
         * output passes validation.
         */
        @SerializedName(value = "manual")
        manual("manual"),
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!EstimateResponseSizeManual::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'EstimateResponseSizeManual' and its subtypes
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would pick without this factory, so reading and
            // writing through it never loops back into this factory.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(EstimateResponseSizeManual::class.java))
            return object : TypeAdapter<EstimateResponseSizeManual>() {
                override fun write(out: JsonWriter, value: EstimateResponseSizeManual) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): EstimateResponseSizeManual {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the tree before conversion, so a missing field or an
                    // unknown mode fails with IllegalArgumentException before any object is built.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        var openapiFields = HashSet<String>()
        var openapiRequiredFields = HashSet<String>()

        init {
            openapiFields.add("mode")
            openapiFields.add("responseSize")

            openapiRequiredFields.add("mode")
            openapiRequiredFields.add("responseSize")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // Both fields are required, so a null element always throws here and never reaches
                // the !! below.
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in EstimateResponseSizeManual is not found in the empty JSON string", openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in openapiRequiredFields) {
                // A JSON null value is present here as JsonNull, so {"mode": null} passes this
                // check and fails the primitive check below. getAsJsonObject throws if the element
                // is not an object.
                if (jsonElement!!.getAsJsonObject().get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.getAsJsonObject()
            // validate the enum field `mode`
            if (!jsonObj.get("mode").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `mode` to be a primitive type in the JSON string but got `%s`", jsonObj.get("mode").toString()))
            }
            for (mode in Mode.values()) {
                // The comparison is exact and case-sensitive: "manual" passes, "Manual" throws
                // below.
                if (mode.value == jsonObj.get("mode").asString) {
                    return
                }
            }
            throw IllegalArgumentException(String.format("Expected the field `mode` to be valid `Mode` enum value in the JSON string but got `%s`", jsonObj.get("mode").toString()))
        }
    }
}
