/*
 * Models the response that reports a proof request's state, with Gson support that checks the raw
 * JSON before binding it to the class. Status and Origin enums carry the exact wire strings. On
 * reads, the factory's adapter parses each value into a JsonElement tree, runs validateJsonElement
 * against the field-name sets in the companion, and only then hands the tree to Gson's delegate
 * adapter. Writes skip validation. These checks apply only when the factory is registered with
 * Gson.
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

data class GetProofRequestState200Response (

    @SerializedName("status")
    val status: Status,

    @SerializedName("origin")
    val origin: Origin?,

    @SerializedName("failureReason")
    val failureReason: String? = null

) {


    /**
    * Values: NotFound,InProgress,Completed,Failed,Abandoned
    */
    enum class Status(val value: String){

        /**
         * Gson maps each constant through its SerializedName, while value holds the same string so
         * validateJsonElement can match the raw JSON text against it.
         */
        @SerializedName("NotFound") NotFound("NotFound"),
        @SerializedName("InProgress") InProgress("InProgress"),
        @SerializedName("Completed") Completed("Completed"),
        @SerializedName("Failed") Failed("Failed"),
        @SerializedName("Abandoned") Abandoned("Abandoned");
    }
    /**
    * Values: Android,iOS,Desktop,Server,Unknown
    */
    enum class Origin(val value: String){

        /**
         * Matching is case-sensitive, so "iOS" is accepted but "ios" fails validation.
         */
        @SerializedName("Android") Android("Android"),
        @SerializedName("iOS") iOS("iOS"),
        @SerializedName("Desktop") Desktop("Desktop"),
        @SerializedName("Server") Server("Server"),
        @SerializedName("Unknown") Unknown("Unknown");
    }

    /**
    * Gson factory that validates the JSON element before deserializing a GetProofRequestState200Response
    */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson fall through to other factories for every type that is not
            // this class or a subtype.
            if (!GetProofRequestState200Response::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'GetProofRequestState200Response' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so reading and writing through thisAdapter
            // cannot recurse back into the adapter built here.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(GetProofRequestState200Response::class.java))

            // nullSafe handles a JSON null or a null value itself, so read and write below only
            // ever see non-null input.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<GetProofRequestState200Response>() {
                override fun write(out: JsonWriter, value: GetProofRequestState200Response) {
                    // The value is built as a tree first and then streamed, with no validation on
                    // the way out.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): GetProofRequestState200Response {
                    // The whole value is read into a tree up front so it can be checked before any
                    // binding happens.
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }


    companion object {
            /**
             * Both sets are filled once in init and shared by every validation call.
             */
            var openapiFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()
            var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()
            init {
                // a set of schema variable properties
                openapiFields.add("status")
                openapiFields.add("origin")
                openapiFields.add("failureReason")

                // a set of required properties/fields (JSON key names)
                openapiRequiredFields.add("status")
                // origin must appear as a key even though the property is nullable; an explicit
                // JSON null satisfies this rule, but an absent key does not.
                openapiRequiredFields.add("origin")
            }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid with respect to GetProofRequestState200Response
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // With two required names this check always fails for a null element.
                require(openapiRequiredFields.isEmpty()) { "The required field(s) $openapiRequiredFields in GetProofRequestState200Response is not found in the empty JSON string" }
            }

            // check to make sure all required properties/fields are present in the JSON string
            openapiRequiredFields.forEach { requiredField ->
                require(jsonElement!!.asJsonObject.get(requiredField) != null) { "The required field `$requiredField` is not found in the JSON string: $jsonElement" }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // primitive / enum properties
            if (!jsonObj.get("status").isJsonPrimitive) {
                // For example, {"status":["Completed"]} is rejected here before the enum check
                // runs.
                throw IllegalArgumentException("Expected the field `status` to be a primitive type in the JSON string but got `${jsonObj.get("status")}`")
            }
            // validate enum status
            require(Status.values().any { it.value == jsonObj.get("status").asString }) { "Expected the field `status` to be valid `Status` enum value in the JSON string but got `${jsonObj.get("status")}`" }

            // The key is known to be present, so only a JSON null or a primitive gets past this
            // check.
            if (jsonObj.get("origin") != null && !jsonObj.get("origin").isJsonNull && !jsonObj.get("origin").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `origin` to be a primitive type in the JSON string but got `${jsonObj.get("origin")}`")
            }
            // validate enum origin
            require(jsonObj.get("origin").isJsonNull || Origin.values().any { it.value == jsonObj.get("origin").asString }) { "Expected the field `origin` to be valid `Origin` enum value in the JSON string but got `${jsonObj.get("origin")}`" }

            // failureReason is optional and only its shape is checked, so any primitive, including
            // a number, passes.
            if (jsonObj.get("failureReason") != null && !jsonObj.get("failureReason").isJsonNull && !jsonObj.get("failureReason").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `failureReason` to be a primitive type in the JSON string but got `${jsonObj.get("failureReason")}`")
            }

        }
    }
}
