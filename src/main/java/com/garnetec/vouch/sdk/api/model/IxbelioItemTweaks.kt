/*
 * Bundles per-item settings: a size estimate, a connection, an optional attachment re-upload and
 * an optional delay. Its Gson factory follows the same path as the other model types: parse into a
 * JsonElement, validate, then bind through the delegate adapter. Validation checks that both
 * required keys are present. It then passes each nested object to that type's own
 * validateJsonElement, so the checks run down the whole tree before any binding happens. Writing
 * skips validation.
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

data class IxbelioItemTweaks (

    @SerializedName("estimateResponseSize")
    val estimateResponseSize: EstimateResponseSize,

    @SerializedName("connection")
    val connection: IxbelioConnection,

    @SerializedName("attachmentReupload")
    val attachmentReupload: AttachmentReupload? = null,

    @SerializedName("minimalDelayBetweenRequests")
    val minimalDelayBetweenRequests: Int? = null

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null leaves every other type to the rest of Gson's factories.
            if (!IxbelioItemTweaks::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'IxbelioItemTweaks' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would use without this factory, which keeps the
            // wrapper from calling itself.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(IxbelioItemTweaks::class.java))

            return object : TypeAdapter<IxbelioItemTweaks>() {
                override fun write(out: JsonWriter, value: IxbelioItemTweaks) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): IxbelioItemTweaks {
                    val obj = elementAdapter.read(jsonReader)
                    // Nested validators run here as well, so one invalid inner field rejects the
                    // whole item before fromJsonTree is called.
                    validateJsonElement(obj)
                    return thisAdapter.fromJsonTree(obj)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON Element is invalid with respect to IxbelioItemTweaks
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // The set holds two required names, so a null element always throws here.
                if (!IxbelioItemTweaks.openapiRequiredFields.isEmpty()) { // has required field but JSON element is missing
                    throw IllegalArgumentException("The required field(s) ${IxbelioItemTweaks.openapiRequiredFields.toString()} in IxbelioItemTweaks is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in IxbelioItemTweaks.openapiRequiredFields) {
                // A non-object element throws IllegalStateException from asJsonObject before this
                // null check can report anything.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `${requiredField}` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            val jsonObj = jsonElement!!.getAsJsonObject()
            // validate the required field `estimateResponseSize`
            EstimateResponseSize.validateJsonElement(jsonObj.get("estimateResponseSize"))
            // validate the required field `connection`
            IxbelioConnection.validateJsonElement(jsonObj.get("connection"))
            // validate the optional field `attachmentReupload`
            if (jsonObj.get("attachmentReupload") != null && !jsonObj.get("attachmentReupload").isJsonNull) {
                AttachmentReupload.validateJsonElement(jsonObj.get("attachmentReupload"))
            }
        }

        var openapiFields: HashSet<String> = hashSetOf()
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        init {
            openapiFields.add("estimateResponseSize")
            openapiFields.add("connection")
            openapiFields.add("attachmentReupload")
            openapiFields.add("minimalDelayBetweenRequests")

            // minimalDelayBetweenRequests is neither required nor checked for type here.
            openapiRequiredFields.add("estimateResponseSize")
            openapiRequiredFields.add("connection")
        }
    }
}
