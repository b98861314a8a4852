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
 * The validator requires all three fields in the JSON, so these defaults never fill in fields
 * missing from incoming JSON.
 */
data class EstimateResponseSizeAuto (

    @SerializedName("mode")
    val mode: EstimateResponseSizeAuto.Mode,

    @SerializedName("increaseSize")
    val increaseSize: Int = 0,

    @SerializedName("includeCookies")
    val includeCookies: Boolean = false

) {

    

    enum class Mode(val value: String) {
        /**
         * The annotation makes Gson write the constant as "auto", which matches value and the
         * check in validateJsonElement.
         */
        @SerializedName("auto")
        auto("auto"),
    }

    class CustomTypeAdapterFactory() : TypeAdapterFactory {
        
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Check that the type that the adapter is bound to is `EstimateResponseSizeAuto` or a subtype of it.
            // This check avoids possible `ClassCastExceptions` later.

            // Check if `T` is a type of `EstimateResponseSizeAuto`; supertypes such as interfaces and Any are not claimed
            if (!EstimateResponseSizeAuto::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, so it does its conversion without calling back into
            // this factory.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(EstimateResponseSizeAuto::class.java)) as TypeAdapter<EstimateResponseSizeAuto>

            return object : TypeAdapter<EstimateResponseSizeAuto>() {

                // Null values never get here because of the nullSafe() wrapper.
                override fun write(out: JsonWriter, value: EstimateResponseSizeAuto) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): EstimateResponseSizeAuto {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validating before fromJsonTree means missing or wrong fields raise
                    // IllegalArgumentException instead of producing a partially filled object.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON Element is invalid with respect to EstimateResponseSizeAuto
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // a missing JSON element is only valid when no fields are required
            if (jsonElement == null && !openapiRequiredFields.isEmpty()) {
                throw IllegalArgumentException(String.format("The required field(s) %s in EstimateResponseSizeAuto is not found in the empty JSON string", openapiRequiredFields.toString()))
            }
            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in openapiRequiredFields) {
                // For a non-object element such as an array, asJsonObject throws. A field that is
                // present with a JSON null value yields JsonNull rather than null, so it passes
                // this check.
                if (jsonElement?.asJsonObject?.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            // jsonElement is non-null here because the loop above already rejected null while the
            // required set is non-empty.
            val jsonObj = jsonElement!!.asJsonObject
            // ensure the json data is an object
            if (!jsonObj["mode"].isJsonPrimitive) {
                // A primitive such as 5 passes this test, but the enum lookup below rejects it
                // because its string form "5" is not "auto".
                throw IllegalArgumentException("Expected the field `mode` to be a primitive type in the JSON string but got `${jsonObj["mode"].toString()}`")
            }

            // validate enum
            Mode.values().find { it -> it.value == jsonObj["mode"].asString } ?:
                throw IllegalArgumentException("Expected the field `mode` to be valid `Mode` enum value in the JSON string but got `${jsonObj["mode"].toString()}`")
            
        }

        var openapiFields: HashSet<String> = hashSetOf("mode", "increaseSize", "includeCookies")

        /**
         * This set is mutable, and validation reads it on every call. Removing entries relaxes the
         * presence checks above.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf("mode", "increaseSize", "includeCookies")
    }
}
