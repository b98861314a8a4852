/*
 * Models the JSON body of a successful video-config response and adds a validation step to Gson
 * deserialization. The factory wraps the adapter Gson would otherwise use for this class. On
 * reading, it first parses the input into a JsonElement tree, checks that tree with
 * validateJsonElement against the companion's field sets, and only then binds it to the data
 * class. On writing, it serializes through the wrapped adapter without any checks. Validation
 * checks that required keys exist and that string-like fields are primitives, and it passes the
 * nested dataSource and target objects to their own validators.
 */
package com.garnetec.vouch.sdk.api.model

import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The six properties without defaults match the required set, so instructionVideoUrl is required
 * but nullable: its key must appear in the JSON, though its value may be null.
 */
data class GetProofRequestVideoConfig200Response (

    @SerializedName("sessionId")
    val sessionId: kotlin.String,

    @SerializedName("uploadToken")
    val uploadToken: kotlin.String,

    @SerializedName("expiresAt")
    val expiresAt: java.time.OffsetDateTime,

    @SerializedName("challengeLabel")
    val challengeLabel: kotlin.String,

    @SerializedName("instructionVideoUrl")
    val instructionVideoUrl: java.net.URI?,

    @SerializedName("dataSource")
    val dataSource: GetProofRequestVideoConfig200ResponseDataSource,

    @SerializedName("aiServiceUrl")
    val aiServiceUrl: java.net.URI? = null,

    @SerializedName("recordingInstructions")
    val recordingInstructions: kotlin.String? = null,

    @SerializedName("redirectBackUrl")
    val redirectBackUrl: kotlin.String? = null,

    @SerializedName("target")
    val target: GetProofRequestVideoConfig200ResponseTarget? = null

) {

    /**
     * Creates a Gson adapter for GetProofRequestVideoConfig200Response that validates
     * the JSON before deserializing it.
     */
    class CustomTypeAdapterFactory : com.google.gson.TypeAdapterFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: com.google.gson.Gson, type: com.google.gson.reflect.TypeToken<T>): com.google.gson.TypeAdapter<T>? {
            // check the target class
            if (!GetProofRequestVideoConfig200Response::class.java.isAssignableFrom(type.rawType)) {
                // Returning null tells Gson that this factory does not handle the type, so Gson
                // asks the next registered factory.
                return null
            }

            val jsonElementAdapter = gson.getAdapter(com.google.gson.JsonElement::class.java)
            // getDelegateAdapter skips this factory when it looks up an adapter, so the wrapped
            // adapter does not resolve back to this wrapper and recurse endlessly.
            val thisAdapter = gson.getDelegateAdapter(this, com.google.gson.reflect.TypeToken.get(GetProofRequestVideoConfig200Response::class.java) as TypeToken<GetProofRequestVideoConfig200Response>)

            // Because of nullSafe, a JSON null reads as a Kotlin null, and a null value is written
            // as JSON null, without calling read or write below.
            return object : TypeAdapter<GetProofRequestVideoConfig200Response>() {
                override fun write(out: JsonWriter, value: GetProofRequestVideoConfig200Response) {
                    // Serialization goes through a tree produced by the wrapped adapter, and
                    // nothing is validated on the way out.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject

                    jsonElementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): GetProofRequestVideoConfig200Response {
                    // The whole value is buffered as a tree so that it can be inspected before any
                    // object is built.
                    val jsonElement: JsonElement = jsonElementAdapter.read(jsonReader)

                    validateJsonElement(jsonElement)

                    // The wrapped adapter binds only a tree that has already passed validation, so
                    // validation failures surface before it runs.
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
        * @throws IllegalArgumentException if the JSON string is invalid with respect to GetProofRequestVideoConfig200Response
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // The companion set is a var, and it is read at call time, so reassigning it changes
            // what is required.
            val openapiRequiredFields = GetProofRequestVideoConfig200Response.openapiRequiredFields

            if (jsonElement == null) {
                // With the current non-empty required set, a null element always ends here with an
                // exception.
                if (openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is absent
                    throw IllegalArgumentException("The required field(s) ${openapiRequiredFields} in GetProofRequestVideoConfig200Response is not found in the empty JSON string")
                }
            }

            // Gson's JsonObject get returns Java null only for an absent key, so an explicit
            // "instructionVideoUrl": null passes this check. asJsonObject throws if the element is
            // not an object. HashSet iteration order is not fixed, so when several keys are
            // missing, it is not fixed which one the message names.
            openapiRequiredFields.forEach { requiredField ->
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }

                // check that the required string fields are primitives
                if (!jsonElement!!.asJsonObject.get("sessionId").isJsonPrimitive) {
                    // isJsonPrimitive also accepts numbers and booleans, so {"sessionId": 5}
                    // passes this check.
                    throw IllegalArgumentException("Expected the field `sessionId` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("sessionId").toString()}`")
                }
                if (!jsonElement.asJsonObject.get("uploadToken").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `uploadToken` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("uploadToken").toString()}`")
                }
                if (!jsonElement.asJsonObject.get("challengeLabel").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `challengeLabel` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("challengeLabel").toString()}`")
                }
                // Optional-style check: a key that is absent or null is skipped, and only a
                // present object or array fails, for example "instructionVideoUrl": {}.
                if ((jsonElement.asJsonObject.get("instructionVideoUrl") != null && !jsonElement.asJsonObject.get("instructionVideoUrl").isJsonNull) && !jsonElement.asJsonObject.get("instructionVideoUrl").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `instructionVideoUrl` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("instructionVideoUrl").toString()}`")
                }
                // validate the required field `dataSource`
                GetProofRequestVideoConfig200ResponseDataSource.validateJsonElement(jsonElement.asJsonObject["dataSource"])
                // By this point, the required dataSource value has been validated on the line
                // above with no check for presence or null, because the required-key loop has
                // already confirmed that the key exists.
                if ((jsonElement.asJsonObject.get("aiServiceUrl") != null && !jsonElement.asJsonObject.get("aiServiceUrl").isJsonNull) && !jsonElement.asJsonObject.get("aiServiceUrl").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `aiServiceUrl` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("aiServiceUrl").toString()}`")
                }
                if ((jsonElement.asJsonObject.get("recordingInstructions") != null && !jsonElement.asJsonObject.get("recordingInstructions").isJsonNull) && !jsonElement.asJsonObject.get("recordingInstructions").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `recordingInstructions` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("recordingInstructions").toString()}`")
                }
                if ((jsonElement.asJsonObject.get("redirectBackUrl") != null && !jsonElement.asJsonObject.get("redirectBackUrl").isJsonNull) && !jsonElement.asJsonObject.get("redirectBackUrl").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `redirectBackUrl` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("redirectBackUrl").toString()}`")
                }
                // validate the optional field `target`
                if (jsonElement.asJsonObject["target"] != null && !jsonElement.asJsonObject["target"].isJsonNull) {
                    // target is optional, so its nested validator runs only when the key is
                    // present and not JSON null.
                    GetProofRequestVideoConfig200ResponseTarget.validateJsonElement(jsonElement.asJsonObject["target"])
                }
        }
        /**
        * A set of JSON property names
         */
        var openapiFields: HashSet<kotlin.String> = hashSetOf(
            "sessionId",
            "uploadToken",
            "expiresAt",
            "challengeLabel",
            "instructionVideoUrl",
            "dataSource",
            "aiServiceUrl",
            "recordingInstructions",
            "redirectBackUrl",
            "target"
        )
        /**
        * A set of required JSON property names
         */
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf(
            "sessionId",
            "uploadToken",
            "expiresAt",
            "challengeLabel",
            "instructionVideoUrl",
            "dataSource"
        )

    }
}
