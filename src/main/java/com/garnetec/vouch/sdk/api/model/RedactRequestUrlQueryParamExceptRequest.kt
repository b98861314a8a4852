/*
 * Models a request body holding a list of strings under the JSON key url_query_except and adds
 * checks to Gson reading. Once the nested factory is registered with Gson, reading parses the
 * input into a JSON tree, checks it with validateJsonElement, then lets Gson's next adapter build
 * the object. Writing passes straight through that adapter.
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

data class RedactRequestUrlQueryParamExceptRequest(
    @SerializedName("url_query_except")
    val urlQueryExcept: List<String>
)  {

    // Validates the raw JSON before handing it to Gson's default adapter for this class
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null makes Gson ask its other factories; isAssignableFrom also lets
            // subclasses of this class match.
            if (!RedactRequestUrlQueryParamExceptRequest::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // use, so the object below can call it without looping back into itself.
            val redactrequesturlqueryparamexceptrequestTypeAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestUrlQueryParamExceptRequest::class.java))
            // Because of nullSafe below, a JSON null reads as null and a null value is written as
            // null, so read and write never see null.
            return object : TypeAdapter<RedactRequestUrlQueryParamExceptRequest>() {
                override fun write(out: JsonWriter, value: RedactRequestUrlQueryParamExceptRequest) {
                    val obj = redactrequesturlqueryparamexceptrequestTypeAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                // Reading into a tree first lets validation inspect the input before any field is
                // bound; a failed check throws and no object is built.
                override fun read(jsonReader: JsonReader): RedactRequestUrlQueryParamExceptRequest {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return redactrequesturlqueryparamexceptrequestTypeAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
    companion object {
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()
        init {
            openapiFields.add("url_query_except")
            openapiRequiredFields.add("url_query_except")
        }

        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) {
                    throw IllegalArgumentException(String.format("The required field(s) %s in RedactRequestUrlQueryParamExceptRequest is not found in the empty JSON string", openapiRequiredFields.toString()).toString())
                }
            }
            for (requiredFieldName in openapiRequiredFields) {
                // For {} this throws, but {"url_query_except": null} gets past it, because get
                // returns JsonNull rather than null; the array check below then rejects it.
                if (jsonElement!!.asJsonObject.get(requiredFieldName) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredFieldName, jsonElement.toString()).toString())
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // Only the field's kind is checked, not its elements.
            if (jsonObj.get("url_query_except")?.isJsonArray != true) {
                throw IllegalArgumentException(String.format("Expected the field `url_query_except` to be an array in the JSON string but got `%s`", jsonObj.get("url_query_except")?.toString()).toString())
            }
        }
    }
}
