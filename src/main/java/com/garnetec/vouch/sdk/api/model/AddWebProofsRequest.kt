/*
 * Checks and converts AddWebProofsRequest JSON for Gson. On read, the adapter parses the input
 * into a JsonElement tree and runs validateJsonElement on it. Only then does it hand the tree to
 * Gson's next adapter to build the object. Writing skips validation. The companion sets hold field
 * names, and the required set decides which keys must be present. Each webproofs entry goes to
 * WebProof's own validator, so validation recurses into nested models.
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
import java.net.URI

data class AddWebProofsRequest(
  @SerializedName("webproofs") val webproofs: List<WebProof>,
  @SerializedName("webhookUrl") val webhookUrl: URI? = null,
) {
  companion object {
    var openapiFields: HashSet<String> = HashSet()
    var openapiRequiredFields: HashSet<String> = HashSet()

    init {
      openapiFields.add("webproofs")
      openapiFields.add("webhookUrl")
      // Only webproofs is required, so a body without webhookUrl still passes validation.
      openapiRequiredFields.add("webproofs")
    }

    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        // The required set is not empty, so a null element always throws here.
        if (openapiRequiredFields!!.isNotEmpty()) {
          throw IllegalArgumentException(
            String.format(
                  "The required field(s) %s in AddWebProofsRequest" +
                    " is not found in the empty JSON string",
                  openapiRequiredFields.toString(),
                )
              .toString(),
          )
        }
      }
      for (requiredField in openapiRequiredFields!!) {
        // This only tests that the key exists: an explicit "webproofs": null passes this loop but
        // then fails the array check below.
        if (jsonElement!!.asJsonObject.get(requiredField) == null) {
          throw IllegalArgumentException(
            String.format(
                  "The required field `%s` is not found in the JSON string: %s",
                  requiredField,
                  jsonElement.toString(),
                )
                .toString(),
          )
        }
      }
      val jsonObj = jsonElement!!.asJsonObject
      // ensure the json data is an array
      if (!jsonObj.get("webproofs").isJsonArray()) {
        throw IllegalArgumentException(
          String.format(
                "Expected the field `webproofs` to be an array in the JSON string but got `%s`",
                jsonObj.get("webproofs").toString(),
              )
              .toString(),
        )
      }
      // Entries are checked in order, so the first invalid entry stops validation.
      for (i in 0..<jsonObj.getAsJsonArray("webproofs").size()) {
        WebProof.validateJsonElement(jsonObj.getAsJsonArray("webproofs").get(i))
      }
      // A missing or null webhookUrl is allowed. Only objects and arrays are rejected here, so a
      // number such as 5 also passes this check.
      if ((jsonObj.get("webhookUrl") != null && !jsonObj.get("webhookUrl").isJsonNull) &&
          !jsonObj.get("webhookUrl").isJsonPrimitive) {
        throw IllegalArgumentException(
          String.format(
                "Expected the field `webhookUrl` to be a primitive type in the JSON string but got `%s`",
                jsonObj.get("webhookUrl").toString(),
              )
              .toString(),
        )
      }
    }
  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      // Returning null lets Gson ask its other factories for every other type.
      if (!AddWebProofsRequest::class.java.isAssignableFrom(type.rawType)) {
        return null
      }
      val jsonElementTypeAdapter = gson.getAdapter(JsonElement::class.java)
      // getDelegateAdapter skips this factory, so conversion uses the next adapter rather than
      // this wrapper, and read does not call itself.
      val thisAdapter: TypeAdapter<AddWebProofsRequest> =
        gson.getDelegateAdapter(this, TypeToken.get(AddWebProofsRequest::class.java))

      return object : TypeAdapter<AddWebProofsRequest>() {
          override fun write(out: JsonWriter, value: AddWebProofsRequest) {
            val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
            jsonElementTypeAdapter.write(out, obj)
          }

          override fun read(jsonReader: JsonReader): AddWebProofsRequest {
            val jsonElement = jsonElementTypeAdapter.read(jsonReader)
            // Validation runs on the whole tree before conversion, so shape errors come out as
            // IllegalArgumentException naming the field.
            validateJsonElement(jsonElement)
            return thisAdapter.fromJsonTree(jsonElement)
          }
        }
        .nullSafe() as TypeAdapter<T>
    }
  }
}
