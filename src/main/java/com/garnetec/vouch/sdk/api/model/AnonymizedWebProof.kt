/*
 * Validates and converts AnonymizedWebProof JSON through Gson. Reading goes from JsonReader to a
 * JsonElement tree, then through validateJsonElement, then to the delegate adapter, so a bad shape
 * fails before any object is built. Writing turns the object into a tree via the delegate and
 * writes it unchanged. Only outputs is required. Each optional field is checked by its own model's
 * validator when it is present and not null.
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

data class AnonymizedWebProof(
  @SerializedName("outputs") val outputs: Map<String, Any>,
  @SerializedName("presentationJson")
  val presentationJson: PresentationJson? = null,
  @SerializedName("decodedTranscript")
  val decodedTranscript: DecodedTranscript? = null,
) {
  companion object {
    var openapiFields: HashSet<String> = HashSet()
    var openapiRequiredFields: HashSet<String> = HashSet()

    init {
      openapiFields.add("outputs")
      openapiFields.add("presentationJson")
      openapiFields.add("decodedTranscript")
      // outputs is checked only for presence, since its value type is not inspected here, so
      // {"outputs": 1} passes this validator.
      openapiRequiredFields.add("outputs")
    }

    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        if (openapiRequiredFields!!.isNotEmpty()) {
          throw IllegalArgumentException(
            String.format(
                  "The required field(s) %s in AnonymizedWebProof" +
                    " is not found in the empty JSON string",
                  openapiRequiredFields.toString(),
                )
              .toString(),
          )
        }
      }
      for (requiredField in openapiRequiredFields!!) {
        // A non-object element such as an array fails inside asJsonObject, with Gson's exception
        // rather than the message below.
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
      // validate the optional field `presentationJson`
      if ((jsonObj.get("presentationJson") != null && !jsonObj.get("presentationJson").isJsonNull)) {
        PresentationJson.validateJsonElement(jsonObj.get("presentationJson"))
      }
      // validate the optional field `decodedTranscript`
      if ((jsonObj.get("decodedTranscript") != null &&
          !jsonObj.get("decodedTranscript").isJsonNull)) {
        // Nested validators run in field order, so presentationJson errors are reported before
        // decodedTranscript errors.
        DecodedTranscript.validateJsonElement(jsonObj.get("decodedTranscript"))
      }
    }
  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      // Any type other than AnonymizedWebProof gets null here, leaving it to Gson's other
      // factories.
      if (!AnonymizedWebProof::class.java.isAssignableFrom(type.rawType)) {
        return null
      }
      val jsonElementTypeAdapter = gson.getAdapter(JsonElement::class.java)
      // The delegate skips this factory, so fromJsonTree below does not loop back into this
      // adapter.
      val thisAdapter: TypeAdapter<AnonymizedWebProof> =
        gson.getDelegateAdapter(this, TypeToken.get(AnonymizedWebProof::class.java))

      return object : TypeAdapter<AnonymizedWebProof>() {
          override fun write(out: JsonWriter, value: AnonymizedWebProof) {
            val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
            jsonElementTypeAdapter.write(out, obj)
          }

          override fun read(jsonReader: JsonReader): AnonymizedWebProof {
            val jsonElement = jsonElementTypeAdapter.read(jsonReader)
            // Validating first means the delegate only ever sees trees whose required and nested
            // fields have been checked.
            validateJsonElement(jsonElement)
            return thisAdapter.fromJsonTree(jsonElement)
          }
        }
        .nullSafe() as TypeAdapter<T>
    }
  }
}
