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

data class IxbelioOutput (
    @SerializedName("name") val name: kotlin.String,
    @SerializedName("path") val path: kotlin.String
) {

    /**
     * Custom type adapter that will be used
     * instead of the default one for this class
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        /**
         * Returns null for any type that is not IxbelioOutput, so Gson moves on to the next
         * registered factory.
         */
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!IxbelioOutput::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the delegate binds fields without calling
            // back into this adapter.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(IxbelioOutput::class.java)) as TypeAdapter<IxbelioOutput>

            // nullSafe() makes JSON null read and write as null without reaching read or write
            // below.
            return object : TypeAdapter<IxbelioOutput>() {
                override fun write(out: JsonWriter, value: IxbelioOutput) {
                    val obj = delegateAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): IxbelioOutput {
                    // The whole value is read into a tree first so it can be validated before any
                    // field is bound.
                    val jsonObj: JsonElement = elementAdapter.read(jsonReader)
                    IxbelioOutput.validateJsonElement(jsonObj)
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
        * @throws IllegalArgumentException if the JSON Element is invalid with respect to IxbelioOutput
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!IxbelioOutput.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in IxbelioOutput is not found in the empty JSON string", IxbelioOutput.openapiRequiredFields.toString()))
                }
            }

            // Presence is checked before the type checks below, so get("name") and get("path") are
            // non-null there.
            IxbelioOutput.openapiRequiredFields.forEach { requiredField ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }

            // Throws IllegalStateException when the element is not a JSON object.
            val jsonObj = jsonElement!!.asJsonObject
            // validate the field `name`
            if (!jsonObj.get("name").isJsonPrimitive) {
                // Numbers and booleans are also primitives and pass; objects, arrays and an
                // explicit JSON null fail.
                throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj.get("name").toString()}`")
            }
            // validate the field `path`
            if (!jsonObj.get("path").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `path` to be a primitive type in the JSON string but got `${jsonObj.get("path").toString()}`")
            }
        }

        /**
         * Names of the required fields
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf(
            "name",
            "path"
        )

        /**
         * Names of all properties
         */
        var openapiFields: HashSet<String> = hashSetOf(
            "name",
            "path"
        )
    }
}
