/*
 * Models a request body holding a list of strings under the JSON key url_query, with a Gson
 * factory that checks raw JSON before binding. Reading parses the input into a tree, checks it
 * against the companion's required names and the array rule, then passes the tree to Gson's next
 * adapter for this class. Writing builds a tree with that adapter and writes it unchanged.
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

data class RedactRequestUrlQueryParamRequest(
    @SerializedName("url_query")
    val urlQuery: List<String>
)  {

    // Validates the raw JSON before handing it to Gson's default adapter for this class
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Gson offers every type to each factory, so a null result leaves other types to
            // Gson's other factories.
            if (!RedactRequestUrlQueryParamRequest::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // This is the adapter Gson would use without this factory; taking it through
            // getDelegateAdapter keeps this factory from being chosen again.
            val redactrequesturlqueryparamrequestTypeAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestUrlQueryParamRequest::class.java))
            return object : TypeAdapter<RedactRequestUrlQueryParamRequest>() {
                override fun write(out: JsonWriter, value: RedactRequestUrlQueryParamRequest) {
                    val obj = redactrequesturlqueryparamrequestTypeAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): RedactRequestUrlQueryParamRequest {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Throws IllegalArgumentException before binding, so an invalid body never
                    // yields a half-built object.
                    validateJsonElement(jsonElement)
                    return redactrequesturlqueryparamrequestTypeAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
    companion object {
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()
        init {
            openapiFields.add("url_query")
            // Every name in openapiRequiredFields must be present as a key for validateJsonElement
            // to pass.
            openapiRequiredFields.add("url_query")
        }

        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) {
                    throw IllegalArgumentException(String.format("The required field(s) %s in RedactRequestUrlQueryParamRequest is not found in the empty JSON string", openapiRequiredFields.toString()).toString())
                }
            }
            for (requiredFieldName in openapiRequiredFields) {
                // asJsonObject throws if the input is not a JSON object, such as a bare array.
                if (jsonElement!!.asJsonObject.get(requiredFieldName) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredFieldName, jsonElement.toString()).toString())
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // {"url_query": "a"} fails here, while ["a", "b"] passes; element types are not
            // checked.
            if (jsonObj.get("url_query")?.isJsonArray != true) {
                throw IllegalArgumentException(String.format("Expected the field `url_query` to be an array in the JSON string but got `%s`", jsonObj.get("url_query")?.toString()).toString())
            }
        }
    }
}
