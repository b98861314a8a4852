/*
 * Validates and binds a JSON object whose required "response" member is a
 * RedactResponseJsonBodyResponse. Gson uses the adapter from CustomTypeAdapterFactory, whose read
 * parses the input into a tree, checks it with validateJsonElement, which also calls the nested
 * type's validator on "response", and then binds it reflectively; write goes through the same
 * reflective adapter.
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

data class RedactResponseJsonBody (

  @SerializedName("response") val response: RedactResponseJsonBodyResponse

) {

  companion object {

    /**
    * To validate the Json element with the current class
    *
    * @param jsonElement Json Element
    */
    fun validateJsonElement(jsonElement: JsonElement?) {
      // Since "response" is required, a null element always throws here, with a message that names
      // the required set.
      if (jsonElement == null) {
        if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON string is empty
          throw IllegalArgumentException(String.format("The required field(s) %s in RedactResponseJsonBody is not found in the empty JSON string", openapiRequiredFields.toString()))
        }
      }

    // check to make sure all required properties/fields are present in the JSON string
      openapiRequiredFields.forEach {requiredField ->
        if (jsonElement!!.getAsJsonObject().get(requiredField) == null) {
          throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
        }
      }
      val jsonObj = jsonElement!!.getAsJsonObject()
      // validate the required field `response`
      RedactResponseJsonBodyResponse.validateJsonElement(jsonObj.get("response"))
    }

    var openapiFields: HashSet<String> = hashSetOf(
      "response"
    )

    /**
     * Shared and mutable; validateJsonElement consults this set at call time to decide both the
     * null case and which members must be present.
     */
    var openapiRequiredFields: HashSet<String> = hashSetOf(
      "response"
    )

  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      val rawType = type.getRawType()
      // Any other type makes this return null, so Gson moves on to its remaining factories for
      // that type.
      if (!RedactResponseJsonBody::class.java.isAssignableFrom(rawType)) {
        return null
      }

      val elementCachedAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
      // The delegate is the adapter Gson would use without this factory, which keeps read and
      // write from calling back into themselves.
      val pojoCachedAdapter = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseJsonBody::class.java))
      return object : TypeAdapter<RedactResponseJsonBody>() {
          override fun write(out: JsonWriter, value: RedactResponseJsonBody) {
            val obj = pojoCachedAdapter.toJsonTree(value).getAsJsonObject()
            elementCachedAdapter.write(out, obj)
          }

          override fun read(`in`: JsonReader): RedactResponseJsonBody {
            val jsonElement = elementCachedAdapter.read(`in`)
            validateJsonElement(jsonElement)
            // Binding happens only after validation has passed, so a bad element throws before
            // fromJsonTree runs.
            return pojoCachedAdapter.fromJsonTree(jsonElement)
          }

      }.nullSafe() as TypeAdapter<T>
    }
  }
}
