/*
 * Models a proof that holds a presentation JSON and a decoded transcript, and checks incoming JSON
 * before Gson binds it. validateJsonElement requires each name in the companion's required set,
 * which its init block fills, and then passes both nested members to their own validators. The
 * factory's adapter reads the input into a tree, validates it, and only then maps it onto the
 * class through Gson's delegate adapter.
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

data class WebProof(
    @SerializedName("presentationJson") val presentationJson: PresentationJson,
    @SerializedName("decodedTranscript") val decodedTranscript: DecodedTranscript
) {

    companion object {
        fun validateJsonElement(jsonElement: JsonElement?) {
            val openapiRequiredFields = WebProof.openapiRequiredFields
            if (jsonElement == null) {
                if (!WebProof.openapiRequiredFields.isEmpty()) {
                    throw IllegalArgumentException(String.format("The required field(s) %s in WebProof is not found in the empty JSON string", WebProof.openapiRequiredFields.toString()))
                }
            }
            
            // A member written as JSON null is a JsonNull rather than a missing key, so get
            // returns non-null and the check passes; only absent keys fail.
            for (requiredField in openapiRequiredFields) {
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // validate the required field `presentationJson`
            PresentationJson.validateJsonElement(jsonObj["presentationJson"])
            // validate the required field `decodedTranscript`
            DecodedTranscript.validateJsonElement(jsonObj["decodedTranscript"])
        }

        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            openapiFields.add("presentationJson")
            openapiFields.add("decodedTranscript")
            openapiRequiredFields.add("presentationJson")
            openapiRequiredFields.add("decodedTranscript")
        }
    }

class CustomTypeAdapterFactory : TypeAdapterFactory {
      override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
         if (WebProof::class.java.isAssignableFrom(type.rawType)) {
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // use, so reading and writing do not recurse back here.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(WebProof::class.java))
            return object : TypeAdapter<WebProof>() {
                  override fun write(out: JsonWriter, value: WebProof) {
                     val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                     elementAdapter.write(out, obj)
                  }

                  override fun read(jsonReader: JsonReader): WebProof {
                     // The whole value is parsed into a tree first, so validation can inspect it
                     // before any object is built.
                     val jsonElement = elementAdapter.read(jsonReader)
                     validateJsonElement(jsonElement)
                     return thisAdapter.fromJsonTree(jsonElement)
                  }
            }.nullSafe() as TypeAdapter<T>
         }
         // Returning null lets Gson ask the next factory for every type that is not WebProof or a
         // subclass of it.
         return null
      }
   }
}
