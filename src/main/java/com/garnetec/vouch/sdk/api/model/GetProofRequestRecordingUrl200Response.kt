/*
 * Models a response carrying a required download URI and an optional expiry time, with a Gson
 * adapter that validates the raw JSON before binding. Reading parses input to a JsonElement and
 * runs validateJsonElement, which checks that every name in openapiRequiredFields is present as a
 * key and that downloadUrl is a primitive. The tree is then converted with Gson's delegate
 * adapter. Writing serializes through the delegate to a tree and emits it with the JsonElement
 * adapter. expiresAt is not checked here and is left to whatever adapter Gson has for
 * OffsetDateTime.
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
import java.time.OffsetDateTime
import java.util.HashSet

data class GetProofRequestRecordingUrl200Response(

    @SerializedName("downloadUrl")
    val downloadUrl: URI,

    @SerializedName("expiresAt")
    val expiresAt: OffsetDateTime? = null,

    ) {

    companion object {
        var openapiFields: HashSet<String> = hashSetOf(
            "downloadUrl",
            "expiresAt",
        )

        /**
         * Drives the presence loop in validateJsonElement; any name listed here must appear as a
         * key in every accepted payload.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf(
            "downloadUrl",
        )

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to GetProofRequestRecordingUrl200Response
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!GetProofRequestRecordingUrl200Response.openapiRequiredFields.isEmpty()) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in GetProofRequestRecordingUrl200Response is not found in the empty JSON string",
                            GetProofRequestRecordingUrl200Response.openapiRequiredFields.toString(),
                        ),
                    )
                }
            }

            // Only key absence fails here: {"expiresAt":"x"} throws naming downloadUrl, but
            // {"downloadUrl": null} passes this loop because get returns JsonNull rather than
            // null.
            for (requiredField in GetProofRequestRecordingUrl200Response.openapiRequiredFields) {
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field `%s` is not found in the JSON string: %s",
                            requiredField,
                            jsonElement.toString(),
                        ),
                    )
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // Indexing without a null check relies on the loop above having confirmed the key; a
            // JSON null value is not a primitive and throws with got `null`, and an object or
            // array value throws too.
            if (!jsonObj.get("downloadUrl").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `downloadUrl` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("downloadUrl").toString(),
                    ),
                )
            }
        }

    }
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val rawType: Class<T> = type.rawType as Class<T>
            // Returning null for other types leaves them to Gson's remaining factories.
            if (!GetProofRequestRecordingUrl200Response::class.java.isAssignableFrom(rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Taking the delegate that skips this factory avoids the adapter resolving to itself
            // and recursing forever.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(GetProofRequestRecordingUrl200Response::class.java))

            return object : TypeAdapter<GetProofRequestRecordingUrl200Response>() {
                override fun write(out: JsonWriter, value: GetProofRequestRecordingUrl200Response) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                // The nullSafe wrapper below consumes a JSON null token, so this only receives
                // non-null input, whose tree is validated before it is bound.
                override fun read(`in`: JsonReader): GetProofRequestRecordingUrl200Response {
                    val jsonElement = elementAdapter.read(`in`)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
