/*
 * Models an error body with a free-form message and errors payload, and adds a Gson adapter that
 * checks the JSON tree before binding it. On read, the factory's adapter parses input into a
 * JsonElement, passes it to validateJsonElement, then hands the same tree to Gson's delegate
 * binding; on write it goes the other way through a tree. Validation only rejects a message that
 * is present, non-null and not a primitive, and errors is accepted in any shape.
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
import java.util.HashSet

data class GetProofRequestConfig400Response(

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("errors")
    val errors: Any? = null,

    ) {

    companion object {
        var openapiFields: HashSet<String> = hashSetOf(
            "message",
            "errors",
        )

        var openapiRequiredFields: HashSet<String> = hashSetOf()

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to GetProofRequestConfig400Response
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!GetProofRequestConfig400Response.openapiRequiredFields.isEmpty()) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in GetProofRequestConfig400Response is not found in the empty JSON string",
                            GetProofRequestConfig400Response.openapiRequiredFields.toString(),
                        ),
                    )
                }
            }

            // The element must be a JSON object here; asJsonObject throws IllegalStateException
            // for an array or primitive body such as [1].
            val jsonObj = jsonElement!!.asJsonObject

            // A string, number or boolean passes, so {"message": 5} is accepted, while {"message":
            // {"a":1}} or an array throws; a missing key or JSON null skips the check.
            if ((jsonObj.get("message") != null && !jsonObj.get("message").isJsonNull) && !jsonObj.get("message").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `message` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("message").toString(),
                    ),
                )
            }
        }

    }
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val rawType: Class<T> = type.rawType as Class<T>
            // Returning null for unrelated types lets Gson try its other factories, so this
            // factory only affects this model and its subclasses.
            if (!GetProofRequestConfig400Response::class.java.isAssignableFrom(rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory and yields Gson's next adapter for the class; asking
            // gson.getAdapter here would return this same adapter and recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(GetProofRequestConfig400Response::class.java))

            // nullSafe wraps the adapter so a JSON null reads as null and a null value writes
            // null, keeping both cases out of read and write.
            return object : TypeAdapter<GetProofRequestConfig400Response>() {
                override fun write(out: JsonWriter, value: GetProofRequestConfig400Response) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(`in`: JsonReader): GetProofRequestConfig400Response {
                    val jsonElement = elementAdapter.read(`in`)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
