/*
 * Models a response whose json_body field is a list of strings, and supplies a Gson adapter that
 * checks the raw JSON before binding it. On read, the factory's adapter parses input into a
 * JsonElement tree, validates it against the companion's required-field set and the array shape of
 * json_body, then lets Gson's default delegate build the object. On write, the delegate turns the
 * value into a tree that is written out as is. The companion's mutable field sets are shared by
 * all instances and filled once in its init block.
 */
package com.garnetec.vouch.sdk.api.model

import com.google.gson.JsonElement
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class RedactResponseJsonBodyResponse (

    @SerializedName("json_body")
    val jsonBody: List<String>

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: com.google.gson.Gson, type: TypeToken<T>): com.google.gson.TypeAdapter<T>? {
            val requestedType: Class<T> = type.rawType as Class<T>
            // Returning null makes Gson use other factories for any type that is not this class or
            // a subtype.
            if (!RedactResponseJsonBodyResponse::class.java.isAssignableFrom(requestedType)) {
                return null
            }
            val elementTypeAdapter = gson.getAdapter(JsonElement::class.java)
            // Taking the delegate that skips this factory prevents the adapter from looking itself
            // up and recursing.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseJsonBodyResponse::class.java)) as com.google.gson.TypeAdapter<RedactResponseJsonBodyResponse>

            // Because of nullSafe, a JSON null reads as null without validation, and a null value
            // is written as null.
            return object : com.google.gson.TypeAdapter<RedactResponseJsonBodyResponse>() {
                override fun write(out: com.google.gson.stream.JsonWriter, value: RedactResponseJsonBodyResponse) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementTypeAdapter.write(out, obj)
                }

                override fun read(jsonReader: com.google.gson.stream.JsonReader): RedactResponseJsonBodyResponse {
                    val jsonElement = elementTypeAdapter.read(jsonReader)
                    // Validating the tree first makes a missing or non-array json_body fail with
                    // IllegalArgumentException instead of reaching binding.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as com.google.gson.TypeAdapter<T>
        }
    }

    companion object {
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            openapiFields.add("json_body")
            openapiRequiredFields.add("json_body")
        }

        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // With the sets as initialized, a null element always throws here.
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in RedactResponseJsonBodyResponse is not found in the empty JSON string", openapiRequiredFields.toString()))
                }
            }
            openapiRequiredFields.forEach { requiredField ->
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // json_body must be present and be a JSON array
            if(jsonObj["json_body"] != null){
                if(!jsonObj["json_body"].isJsonArray){
                    throw IllegalArgumentException(String.format("Expected the field `json_body` to be an array in the JSON string but got `%s`", jsonObj["json_body"].toString()))
                }
            } else {
                throw IllegalArgumentException("Expected the field `json_body` to be an array in the JSON string but got `null`")
            }

        }
    }
}
