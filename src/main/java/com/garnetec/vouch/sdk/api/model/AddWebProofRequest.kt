/*
 * Models a request body that carries a required WebProof and an optional webhook URI, with Gson
 * validation on reads. Reading goes through the nested factory, which parses JSON into a tree.
 * validateJsonElement then checks that the required keys are present, hands the webproof subtree
 * to WebProof's own validator, and checks the shape of webhookUrl. Only after that does Gson's
 * default adapter bind the object. Writing serializes through the default adapter to a tree and
 * streams it out unchanged.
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
import java.net.URI

/**
 * Webproof request body
 */
data class AddWebProofRequest(
    @SerializedName("webproof")
    val webproof: WebProof,
    @SerializedName("webhookUrl")
    val webhookUrl: URI? = null
) {

    companion object {
        var openapiFields: HashSet<String> = hashSetOf("webproof", "webhookUrl")
        /**
         * Drives the presence loop in validateJsonElement, so adding a name here makes that key
         * mandatory on read.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf("webproof")

        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!AddWebProofRequest.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format("The required field(s) %s in AddWebProofRequest is not found in the empty JSON string", AddWebProofRequest.openapiRequiredFields.toString())
                    )
                }
            }

            // ensure all required json fields are present
            for (requiredField in AddWebProofRequest.openapiRequiredFields) {
                // Only key presence is tested. {} fails here naming webproof, while {"webproof":
                // null} still counts as present and moves on.
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            // At this point the webproof key is known to exist in the object.
            val jsonObj = jsonElement!!.asJsonObject
            // validate the required field `webproof`
            WebProof.validateJsonElement(jsonObj.get("webproof"))
            // validate the optional field `webhookUrl`
            if (jsonObj.get("webhookUrl") != null && !jsonObj.get("webhookUrl").isJsonNull() && !jsonObj.get("webhookUrl").isJsonPrimitive()) {
                // Any primitive passes, even a string that is not a well-formed URI; turning it
                // into a URI happens later, when the delegate adapter binds the tree.
                throw IllegalArgumentException(String.format("Expected the field `webhookUrl` to be a primitive type in the JSON string but got `%s`", jsonObj.get("webhookUrl").toString()))
            }
        }
    }

    /**
     * Registered with a Gson builder, it applies the validation above to this class and its
     * subclasses.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // check if the serialized class is AddWebProofRequest or a subclass of it
            if (!AddWebProofRequest::class.java.isAssignableFrom(type.rawType)) {
                // Null hands every other type on to the remaining factories.
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, so binding uses Gson's default reflective adapter
            // without recursing into this one.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(AddWebProofRequest::class.java))

            return object : TypeAdapter<AddWebProofRequest>() {
                override fun write(out: JsonWriter, value: AddWebProofRequest) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    // The tree the delegate produces is written as is, so output matches plain
                    // Gson serialization.
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): AddWebProofRequest {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validation comes before binding, so a missing webproof or a non-primitive
                    // webhookUrl is reported by name before any object is built.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
