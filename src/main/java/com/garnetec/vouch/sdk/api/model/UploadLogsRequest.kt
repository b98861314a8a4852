/*
 * Maps a JSON object with two required values, proofRequestId and logs, to and from
 * UploadLogsRequest through Gson, rejecting malformed input before any object is built. The
 * companion's init fills the required-key set. The validator checks incoming trees against that
 * set and checks the kind of each value. The nested factory puts that validator into the reading
 * path and leaves writing unchecked.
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

data class UploadLogsRequest (

    @SerializedName("proofRequestId")
    val proofRequestId: kotlin.String,

    @SerializedName("logs")
    val logs: kotlin.String
) {

    companion object {
        /**
         * Presence is checked for every required key before any type check, so
         * {"proofRequestId":"p1"} fails in the loop on "logs". HashSet order is unspecified, so
         * when both keys are missing, which one the message names is not fixed. The primitive
         * checks accept numbers and booleans as well as strings.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            val openapiRequiredFields = UploadLogsRequest.openapiRequiredFields
            if (jsonElement == null) {
                if (openapiRequiredFields.isNotEmpty()) { // has required field but receives empty json
                    throw IllegalArgumentException("The required field(s) ${openapiRequiredFields} in UploadLogsRequest is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            openapiRequiredFields.forEach { requiredField ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            if (!jsonObj.get("proofRequestId").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `proofRequestId` to be a primitive type in the JSON string but got `${jsonObj.get("proofRequestId").toString()}`")
            }
            if (!jsonObj.get("logs").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `logs` to be a primitive type in the JSON string but got `${jsonObj.get("logs").toString()}`")
            }
        }

        var openapiFields: HashSet<kotlin.String> = HashSet()
        /**
         * The set is public and mutable. Whatever it holds when the validator runs decides which
         * keys must be present.
         */
        var openapiRequiredFields: HashSet<kotlin.String> = HashSet()

        init {
        // a set of all properties/fields (JSON key names)
        openapiFields.add("proofRequestId")
        openapiFields.add("logs")

        // a set of required properties/fields (JSON key names)
        openapiRequiredFields.add("proofRequestId")
        openapiRequiredFields.add("logs")
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Only UploadLogsRequest itself matches. For any other type, Gson moves on to its
           // remaining factories.
           if (!UploadLogsRequest::class.java.isAssignableFrom(type.rawType)) {
                return null
           }

           val elementAdapter = gson.getAdapter(com.google.gson.JsonElement::class.java)
           // getDelegateAdapter passes over this factory, which keeps read and write from calling
           // themselves again through Gson.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(UploadLogsRequest::class.java))

           return object: TypeAdapter<UploadLogsRequest>() {
               @Throws(IOException::class)
               override fun write(out: JsonWriter, value: UploadLogsRequest) {
                   val obj = thisAdapter.toJsonTree(value).asJsonObject

                   elementAdapter.write(out, obj)
               }

               @Throws(IOException::class)
               override fun read(jsonReader: JsonReader): UploadLogsRequest {
                   val jsonElement = elementAdapter.read(jsonReader)
                   // Validating the tree first means a missing or non-primitive value raises
                   // IllegalArgumentException before the delegate builds the object.
                   validateJsonElement(jsonElement)
                   return thisAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
        }
    }
}
