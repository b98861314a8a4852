/*
 * Checks and binds a JSON object whose one required member, "response", holds a
 * RedactRequestHeadersRequest. Gson reaches it through CustomTypeAdapterFactory: read parses the
 * input into a JsonElement tree, validateJsonElement checks it and passes the member to the nested
 * type's validator, and only then is the tree mapped onto the data class.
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

data class RedactResponseHeaders (

  @SerializedName("response") val response: RedactRequestHeadersRequest

) {

  companion object {

    /**
    * To validate the Json element with the current class
    *
    * @param jsonElement Json Element
    */
    fun validateJsonElement(jsonElement: JsonElement?) {
      // Null only arrives from a direct caller, because the adapter below is wrapped by nullSafe,
      // which returns null for a JSON null without calling read.
      if (jsonElement == null) {
        if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON string is empty
          throw IllegalArgumentException(String.format("The required field(s) %s in RedactResponseHeaders is not found in the empty JSON string", openapiRequiredFields.toString()))
        }
      }

    // check to make sure all required properties/fields are present in the JSON string
      openapiRequiredFields.forEach {requiredField ->
        if (jsonElement!!.getAsJsonObject().get(requiredField) == null) {
          // The loop stops at the first missing name, so with the single entry "response", input
          // {} fails here and the message quotes the whole element.
          throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
        }
      }
      val jsonObj = jsonElement!!.getAsJsonObject()
      // validate the required field `response`
      RedactRequestHeadersRequest.validateJsonElement(jsonObj.get("response"))
    }

    var openapiFields: HashSet<String> = hashSetOf(
      "response"
    )

    var openapiRequiredFields: HashSet<String> = hashSetOf(
      "response"
    )

  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      val rawType = type.getRawType()
      // Returning null lets Gson try its next factory; the data class is final, so only
      // RedactResponseHeaders itself passes, which is what makes the cast to TypeAdapter<T> hold.
      if (!RedactResponseHeaders::class.java.isAssignableFrom(rawType)) {
        return null
      }

      val elementCachedAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
      // getDelegateAdapter skips this factory, so the reflective adapter that does the real
      // binding cannot call back into read and recurse.
      val pojoCachedAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseHeaders::class.java))
      return object : TypeAdapter<RedactResponseHeaders>() {
          override fun write(out: JsonWriter, value: RedactResponseHeaders) {
            val obj = pojoCachedAdapter.toJsonTree(value).getAsJsonObject()
            elementCachedAdapter.write(out, obj)
          }

          override fun read(`in`: JsonReader): RedactResponseHeaders {
            val jsonElement = elementCachedAdapter.read(`in`)
            validateJsonElement(jsonElement)
            return pojoCachedAdapter.fromJsonTree(jsonElement)
          }

      }.nullSafe() as TypeAdapter<T>
    }
  }
}
