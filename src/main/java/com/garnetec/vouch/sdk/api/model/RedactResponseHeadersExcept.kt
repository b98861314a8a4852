/*
 * Guards and binds a JSON object whose one required "response" member is a
 * RedactRequestHeadersExceptRequest. CustomTypeAdapterFactory registers an adapter that reads the
 * input into a JsonElement tree, runs validateJsonElement over it, and only then lets Gson's
 * reflective adapter fill the data class, so malformed input fails with IllegalArgumentException
 * before any object is built.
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

data class RedactResponseHeadersExcept (

  @SerializedName("response") val response: RedactRequestHeadersExceptRequest

) {

  companion object {

    /**
    * To validate the Json element with the current class
    *
    * @param jsonElement Json Element
    */
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON string is empty
          throw IllegalArgumentException(String.format("The required field(s) %s in RedactResponseHeadersExcept is not found in the empty JSON string", openapiRequiredFields.toString()))
        }
      }

    // check to make sure all required properties/fields are present in the JSON string
      openapiRequiredFields.forEach {requiredField ->
        if (jsonElement!!.getAsJsonObject().get(requiredField) == null) {
          throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
        }
      }
      // By this point every required member is known to exist, so the nested validator below
      // always receives a non-null "response" element.
      val jsonObj = jsonElement!!.getAsJsonObject()
      // validate the required field `response`
      RedactRequestHeadersExceptRequest.validateJsonElement(jsonObj.get("response"))
    }

    var openapiFields: HashSet<String> = hashSetOf(
      "response"
    )

    /**
     * These sets are mutable and shared by every caller; validateJsonElement reads
     * openapiRequiredFields each time it runs, so a change affects all later reads.
     */
    var openapiRequiredFields: HashSet<String> = hashSetOf(
      "response"
    )

  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      val rawType = type.getRawType()
      if (!RedactResponseHeadersExcept::class.java.isAssignableFrom(rawType)) {
        return null
      }

      val elementCachedAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
      // Asking Gson for the delegate rather than the plain adapter bypasses this factory, which
      // would otherwise hand back this same validating adapter.
      val pojoCachedAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseHeadersExcept::class.java))
      return object : TypeAdapter<RedactResponseHeadersExcept>() {
          override fun write(out: JsonWriter, value: RedactResponseHeadersExcept) {
            val obj = pojoCachedAdapter.toJsonTree(value).getAsJsonObject()
            elementCachedAdapter.write(out, obj)
          }

          override fun read(`in`: JsonReader): RedactResponseHeadersExcept {
            // The whole value is read into a tree first so it can be checked before binding, at
            // the cost of holding the full element in memory.
            val jsonElement = elementCachedAdapter.read(`in`)
            validateJsonElement(jsonElement)
            return pojoCachedAdapter.fromJsonTree(jsonElement)
          }

      }.nullSafe() as TypeAdapter<T>
    }
  }
}
