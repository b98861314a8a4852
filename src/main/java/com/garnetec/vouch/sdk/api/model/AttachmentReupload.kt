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
 * Attachment with reupload required
 *
 * @param method HTTP method of the request that has to be made for reuploading
 * @param reuseHeaders Whether can reuse headers from the original request
 */


data class AttachmentReupload (

    @SerializedName("destinationAddress")
    val destinationAddress: String,

    /* HTTP method of the request that has to be made for reuploading */
    @SerializedName("method")
    val method: Method,

    @SerializedName("byteRange")
    val byteRange: String,

    /* Whether can reuse headers from the original request */
    @SerializedName("reuseHeaders")
    val reuseHeaders: Boolean? = null

) {

    /**
     * HTTP method of the request that has to be made for reuploading
     *
     * Values: POST,PUT,PATCH
     */

    enum class Method(val value: kotlin.String) {
        /**
         * Gson matches these enum constants by the SerializedName string, which equals value.
         */
        @SerializedName("POST")
        POST("POST"),
        @SerializedName("PUT")
        PUT("PUT"),
        @SerializedName("PATCH")
        PATCH("PATCH");
    }


    companion object {

        var openapiFields: HashSet<kotlin.String> = hashSetOf()
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf()
        init{

            // a set of all properties/fields (JSON key names)
        openapiFields.add("destinationAddress")
        openapiFields.add("method")
        openapiFields.add("byteRange")
        // reuseHeaders is optional and its type is never checked here.
        openapiFields.add("reuseHeaders")

            // a set of required properties/fields (JSON key names)
        openapiRequiredFields.add("destinationAddress")
        openapiRequiredFields.add("method")
        openapiRequiredFields.add("byteRange")
        }

        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // check to make sure there is no required property name missing
            if (jsonElement == null) {
                if (!AttachmentReupload.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${AttachmentReupload.openapiRequiredFields} in AttachmentReupload is not found in the empty JSON string")
                }
            }

            // The forced unwrap relies on the null branch above throwing, which it does whenever
            // required fields exist.
            AttachmentReupload.openapiRequiredFields.forEach {
                // get returns null only for an absent key. An explicit JSON null is JsonNull, so
                // it passes here and fails the primitive checks below.
                if (jsonElement!!.asJsonObject.get(it) == null) {
                    throw IllegalArgumentException("The required field `$it` is not found in the JSON string: $jsonElement")
                }
            }

            // validate the field destinationAddress
            if (!jsonElement!!.asJsonObject["destinationAddress"].isJsonPrimitive) {
                // Numbers and booleans are primitives too, so they pass these checks and are read
                // as strings.
                throw IllegalArgumentException("Expected the field `destinationAddress` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject["destinationAddress"].toString()}`")
            }

            // validate the field method
            if (!jsonElement.asJsonObject["method"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `method` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject["method"].toString()}`")
            }

            // validate enum
            Method.values().any { it.value == jsonElement.asJsonObject["method"].asString} || throw IllegalArgumentException("Expected the field `method` to be valid `Method` enum value in the JSON string but got `${jsonElement.asJsonObject["method"].toString()}`")

            // validate the field byteRange
            if (!jsonElement.asJsonObject["byteRange"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `byteRange` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject["byteRange"].toString()}`")
            }

        }

    }

    class CustomTypeAdapterFactory: TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // this factory only serializes AttachmentReupload and its subtypes
            if (!AttachmentReupload::class.java.isAssignableFrom(type.rawType)) {
                // Returning null lets Gson ask the next factory for other types.
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and returns the next adapter for the type, so
            // the reflective adapter does the mapping without calling back into this one.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(AttachmentReupload::class.java))

            return object: TypeAdapter<AttachmentReupload>() {
                override fun write(out: JsonWriter, value: AttachmentReupload) {
                    // Writing does not validate.
                    val jsonObject = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, jsonObject)
                }

                override fun read(jsonReader: JsonReader): AttachmentReupload {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the parsed tree before mapping, so a payload with missing
                    // or non-primitive required fields throws IllegalArgumentException instead of
                    // building an object with null non-null properties.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
