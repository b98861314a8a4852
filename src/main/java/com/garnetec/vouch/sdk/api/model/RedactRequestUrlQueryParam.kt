/*
 * Maps the URL query parameter redaction setting to and from JSON with Gson; its JSON form is an
 * object whose one required member is "request". Reading goes through CustomTypeAdapterFactory,
 * which parses the input into a JsonElement tree, passes it to validateJsonElement, and binds it
 * to the data class only after that check. Validation then calls
 * RedactRequestUrlQueryParamRequest.validateJsonElement on the nested object. The companion's
 * field sets are shared state that validation reads.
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

/**
 * URL query parameter redaction configuration
 */
data class RedactRequestUrlQueryParam(
    @SerializedName("request")
    val request: RedactRequestUrlQueryParamRequest,
) {
    companion object {
        /**
         * Names of the JSON members this model maps; the init block below fills it.
         */
        var openapiFields: HashSet<String> = HashSet()
        /**
         * Members that must be present; validateJsonElement loops over this set, so adding a name
         * here makes its absence an error.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            openapiFields.add("request")
            openapiRequiredFields.add("request")
        }

        /**
         * Throws IllegalArgumentException when the element is null or lacks a required member; a
         * non-object element makes asJsonObject throw IllegalStateException. Example: {} fails
         * naming `request`, while {"request":{...}} goes on to the nested check.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in RedactRequestUrlQueryParam is not found in the empty JSON string",
                            openapiRequiredFields.toString()
                        )
                    )
                }
            }

            val memberList = openapiRequiredFields.iterator()
            while (memberList.hasNext()) {
                val requiredMemberStr = memberList.next()
                // Checks presence only: get returns Kotlin null just for a missing key, so the
                // member's shape is left to the nested validator.
                if (jsonElement!!.asJsonObject.get(requiredMemberStr) == null) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field `%s` is not found in the JSON string: %s",
                            requiredMemberStr, jsonElement.toString()
                        )
                    )
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // Recurses so the nested object's own required members are checked before anything is
            // built.
            RedactRequestUrlQueryParamRequest.validateJsonElement(jsonObj.get("request"))
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson tries other
            // factories.
            if (!RedactRequestUrlQueryParam::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory and gives the adapter Gson would have used without
            // it; asking for the plain adapter here would return this one again and recurse.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestUrlQueryParam::class.java))

            // nullSafe wraps it, so a JSON null reads as null and a null value writes null without
            // calling read or write.
            return object : TypeAdapter<RedactRequestUrlQueryParam>() {
                    override fun write(out: JsonWriter, value: RedactRequestUrlQueryParam) {
                        // Builds a tree first and then writes it; nothing is validated on output.
                        val obj = delegateAdapter.toJsonTree(value).asJsonObject
                        elementAdapter.write(out, obj)
                    }

                    override fun read(jsonReader: JsonReader): RedactRequestUrlQueryParam {
                        val jsonElement = elementAdapter.read(jsonReader)
                        // Validates before binding so that a missing member fails here with its
                        // name in the message.
                        validateJsonElement(jsonElement)
                        return delegateAdapter.fromJsonTree(jsonElement)
                    }
                }.nullSafe() as TypeAdapter<T>
        }
    }
}
