/*
 * Gives Gson a mapping for the URL query parameter exception setting, a JSON object whose one
 * required member is "request". On input, the nested CustomTypeAdapterFactory reads a JsonElement
 * tree, checks it with validateJsonElement, and only then hands it to the default binding. The
 * check descends into RedactRequestUrlQueryParamExceptRequest.validateJsonElement. Output goes
 * through the same default binding with no checks.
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
 * URL query parameter exception configuration
 */
data class RedactRequestUrlQueryParamExcept(
    @SerializedName("request")
    val request: RedactRequestUrlQueryParamExceptRequest,
) {
    companion object {
        /**
         * JSON member names known to this model, filled in by the init block.
         */
        var openapiFields: HashSet<String> = HashSet()
        /**
         * Required members; each one is checked for presence on every read through the factory.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            openapiFields.add("request")
            openapiRequiredFields.add("request")
        }

        /**
         * Fails fast with IllegalArgumentException for a null element or a missing required
         * member. Example: {"other":1} fails on `request`, while {"request":{...}} is passed to
         * the nested validator. An array or primitive makes asJsonObject throw
         * IllegalStateException.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in RedactRequestUrlQueryParamExcept is not found in the empty JSON string",
                            openapiRequiredFields.toString()
                        )
                    )
                }
            }

            val memberList = openapiRequiredFields.iterator()
            while (memberList.hasNext()) {
                val requiredMemberStr = memberList.next()
                // An explicit JSON null is a JsonNull element and not Kotlin null, so it passes
                // this presence test.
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
            // Validates the nested object by the same rules before the outer one is bound.
            RedactRequestUrlQueryParamExceptRequest.validateJsonElement(jsonObj.get("request"))
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Gson asks every factory about every type; null means "not mine", so Gson falls
            // through to the next factory.
            if (!RedactRequestUrlQueryParamExcept::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Taken from after this factory in Gson's chain; using getAdapter for the same type
            // would return this adapter and loop.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestUrlQueryParamExcept::class.java))

            // Made null-safe below, so read and write never see a JSON null or a null value.
            return object : TypeAdapter<RedactRequestUrlQueryParamExcept>() {
                    override fun write(out: JsonWriter, value: RedactRequestUrlQueryParamExcept) {
                        val obj = delegateAdapter.toJsonTree(value).asJsonObject
                        // Writes the delegate's tree as it is.
                        elementAdapter.write(out, obj)
                    }

                    override fun read(jsonReader: JsonReader): RedactRequestUrlQueryParamExcept {
                        val jsonElement = elementAdapter.read(jsonReader)
                        // Must run before fromJsonTree, because the delegate binds whatever tree
                        // it is given.
                        validateJsonElement(jsonElement)
                        return delegateAdapter.fromJsonTree(jsonElement)
                    }
                }.nullSafe() as TypeAdapter<T>
        }
    }
}
