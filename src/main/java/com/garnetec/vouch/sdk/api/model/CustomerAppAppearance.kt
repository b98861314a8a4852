package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Every property is a non-null String, so reads through the factory below check each key before
 * the object is built.
 */
data class CustomerAppAppearance (

  @SerializedName("brandColor") val brandColor: kotlin.String,

  @SerializedName("bgColor") val bgColor: kotlin.String,

  @SerializedName("modalBgColor") val modalBgColor: kotlin.String,

  @SerializedName("fontPrimaryColor") val fontPrimaryColor: kotlin.String,

  @SerializedName("fontSecondaryColor") val fontSecondaryColor: kotlin.String,

  @SerializedName("borderColor") val borderColor: kotlin.String,

  @SerializedName("borderRadius") val borderRadius: kotlin.String

) {

    /**
    * Type adapter factory that validates the JSON element before it is deserialized
    * into this class
    */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson fall back to other factories for every type that is not
            // this class.
            if (!CustomerAppAppearance::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the reflective adapter does the real
            // mapping and read does not call back into itself.
            val thisAdapter: TypeAdapter<CustomerAppAppearance> = gson.getDelegateAdapter(this, TypeToken.get(CustomerAppAppearance::class.java))
            // The nullSafe wrapper turns JSON null into a null result and writes a null value as
            // JSON null, so read and write never receive null.
            return object : TypeAdapter<CustomerAppAppearance>() {
                override fun write(out: JsonWriter, value: CustomerAppAppearance) {
                    // Writing goes through a tree but is not validated; only read checks fields.
                    val _obj: JsonObject = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, _obj)
                }

                override fun read(jsonReader: JsonReader): CustomerAppAppearance {
                    val _obj: JsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the buffered tree first, so a missing or non-primitive
                    // field throws IllegalArgumentException before any object exists.
                    CustomerAppAppearance.validateJsonElement(_obj)
                    return thisAdapter.fromJsonTree(_obj)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // check to make sure the JSON string has all the required fields
            openapiRequiredFields.let {
                if (jsonElement == null) {
                    if (it.isNotEmpty()) {
                        throw IllegalArgumentException("The required field(s) ${it} in CustomerAppAppearance is not found in the empty JSON string")
                    }
                }
            }

            // asJsonObject throws if the element is an array or primitive. An explicit "key": null
            // is returned as JsonNull, not null, so it passes here and is rejected by the
            // primitive checks below.
            openapiRequiredFields.forEach { requiredField -> 
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `${requiredField}` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }

            // Every required key is present from here on, so the get calls below do not return
            // null.
            val jsonObj = jsonElement!!.asJsonObject
            
            // check to make sure the JSON string has the required field(s) with the correct type
            if (!jsonObj.get("brandColor").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `brandColor` to be a primitive type in the JSON string but got `${jsonObj.get("brandColor").toString()}`")
            }
            // check to make sure the JSON string has the required field(s) with the correct type
            if (!jsonObj.get("bgColor").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `bgColor` to be a primitive type in the JSON string but got `${jsonObj.get("bgColor").toString()}`")
            }
            // check to make sure the JSON string has the required field(s) with the correct type
            if (!jsonObj.get("modalBgColor").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `modalBgColor` to be a primitive type in the JSON string but got `${jsonObj.get("modalBgColor").toString()}`")
            }
            // check to make sure the JSON string has the required field(s) with the correct type
            if (!jsonObj.get("fontPrimaryColor").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `fontPrimaryColor` to be a primitive type in the JSON string but got `${jsonObj.get("fontPrimaryColor").toString()}`")
            }
            // check to make sure the JSON string has the required field(s) with the correct type
            if (!jsonObj.get("fontSecondaryColor").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `fontSecondaryColor` to be a primitive type in the JSON string but got `${jsonObj.get("fontSecondaryColor").toString()}`")
            }
            // check to make sure the JSON string has the required field(s) with the correct type
            if (!jsonObj.get("borderColor").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `borderColor` to be a primitive type in the JSON string but got `${jsonObj.get("borderColor").toString()}`")
            }
            // check to make sure the JSON string has the required field(s) with the correct type
            if (!jsonObj.get("borderRadius").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `borderRadius` to be a primitive type in the JSON string but got `${jsonObj.get("borderRadius").toString()}`")
            }
        }

        /**
        * A set containing all JSON field names
        *
        */
        var openapiFields: HashSet<kotlin.String> = hashSetOf(
            "brandColor",
            "bgColor",
            "modalBgColor",
            "fontPrimaryColor",
            "fontSecondaryColor",
            "borderColor",
            "borderRadius"
        )

        /**
        * A set containing all required JSON field names
        *
        */
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf(
            "brandColor",
            "bgColor",
            "modalBgColor",
            "fontPrimaryColor",
            "fontSecondaryColor",
            "borderColor",
            "borderRadius"
        )
    }

}
