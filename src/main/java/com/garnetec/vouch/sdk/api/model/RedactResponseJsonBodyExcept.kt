/*
 * Models a JSON object with one required "response" property that holds a
 * RedactResponseJsonBodyExceptResponse, and hooks validation into Gson reading. When Gson has the
 * factory, a read first parses the input into a JsonElement tree. validateJsonElement then checks
 * that tree and hands the nested "response" object to RedactResponseJsonBodyExceptResponse's
 * validator. Only after that does the next adapter Gson has for this type turn the tree into an
 * instance. Writing does no validation.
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

data class RedactResponseJsonBodyExcept (

    @SerializedName("response")
    val response: RedactResponseJsonBodyExceptResponse

) {

    companion object {

        /**
         * A set containing property names that are allowed in the JSON representation of this model.
         */
        var openapiFields: HashSet<String> = HashSet()

        /**
         * A set containing required JSON property names.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * Runs once when the companion is first used; the required set filled here drives the
         * presence loop in validateJsonElement.
         */
        init {
            openapiFields.add("response")
            openapiRequiredFields.add("response")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found.
        *
        * @param jsonElement JSON Element.
        */
        @Suppress("SENSELESS_COMPARISON")
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null && openapiRequiredFields.isNotEmpty()) { 
                val missing = openapiRequiredFields.toString()
                throw IllegalArgumentException("The required field(s) $missing in RedactResponseJsonBodyExcept is not found in the empty JSON string")
            }

            jsonElement!!
            // asJsonObject throws IllegalStateException when the element is an array or a
            // primitive, so only JSON objects get past this step.
            val _jsonObj = jsonElement.asJsonObject

            for (property in openapiRequiredFields) {
                // get returns null only for an absent key, so {"response": null} passes this
                // check; the nested validator then receives JsonNull and fails on asJsonObject.
                if (_jsonObj.get(property) == null) {
                    throw IllegalArgumentException("The required field `$property` is not found in the JSON string: $jsonElement")
                }
            }

            RedactResponseJsonBodyExceptResponse.validateJsonElement(_jsonObj["response"])
        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // this factory only handles RedactResponseJsonBodyExcept
            if (!RedactResponseJsonBodyExcept::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, so toJsonTree and fromJsonTree below do not call
            // back into this adapter and recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseJsonBodyExcept::class.java))

            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<RedactResponseJsonBodyExcept>() {
                override fun write(out: JsonWriter, value: RedactResponseJsonBodyExcept) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): RedactResponseJsonBodyExcept {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validating before conversion makes bad input fail with an exception instead
                    // of becoming an instance with missing non-null fields.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

}
