/*
 * Models the nested object whose required "json_body_except" property is a list of strings, using
 * the same Gson validation hook as its parent. Validation requires a JSON object that contains the
 * key, and the value must be a JSON array. The strings inside the array are not checked here; the
 * delegate adapter converts them. RedactResponseJsonBodyExcept.validateJsonElement calls this
 * validator for its "response" field, and this type's own adapter also calls it when the object is
 * read on its own.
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

data class RedactResponseJsonBodyExceptResponse (

    @SerializedName("json_body_except")
    val jsonBodyExcept: kotlin.collections.List<kotlin.String>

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
         * Fills the sets once when the companion is first used; validateJsonElement's presence
         * loop reads openapiRequiredFields.
         */
        init {
            openapiFields.add("json_body_except")
            openapiRequiredFields.add("json_body_except")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found.
        *
        * @param jsonElement JSON Element.
        */
        @Suppress("SENSELESS_COMPARISON")
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Only a Kotlin null argument reaches this branch; JSON null arrives as JsonNull and
            // fails at asJsonObject below with IllegalStateException.
            if (jsonElement == null && openapiRequiredFields.isNotEmpty()) { 
                val missing = openapiRequiredFields.toString()
                throw IllegalArgumentException("The required field(s) $missing in RedactResponseJsonBodyExceptResponse is not found in the empty JSON string")
            }

            jsonElement!!
            val _jsonObj = jsonElement.asJsonObject

            for (property in openapiRequiredFields) {
                // A key present with a JSON null value returns JsonNull, not null, so it passes
                // here and is rejected by the array check below.
                if (_jsonObj.get(property) == null) {
                    throw IllegalArgumentException("The required field `$property` is not found in the JSON string: $jsonElement")
                }
            }

            // The loop above already rejects an absent key, so this else branch is reached only if
            // "json_body_except" is removed from openapiRequiredFields.
            if (_jsonObj["json_body_except"] != null) {
                // ensure the json data is an array
                if (!_jsonObj["json_body_except"].isJsonArray) {
                    throw IllegalArgumentException("Expected the field `json_body_except` to be an array in the JSON string but got `${_jsonObj["json_body_except"]}`")
                }
            } else {
                throw IllegalArgumentException("Expected the field `json_body_except` to be an array in the JSON string but got `null`")
            }
        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // this factory only handles RedactResponseJsonBodyExceptResponse
            if (!RedactResponseJsonBodyExceptResponse::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, so the conversion calls below do not re-enter this
            // adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseJsonBodyExceptResponse::class.java))

            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<RedactResponseJsonBodyExceptResponse>() {
                override fun write(out: JsonWriter, value: RedactResponseJsonBodyExceptResponse) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): RedactResponseJsonBodyExceptResponse {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validation runs before fromJsonTree, so a non-array value raises
                    // IllegalArgumentException before any instance is built.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

}
