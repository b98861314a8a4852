/*
 * Models a set of anonymized web proofs together with a map of outputs, and checks incoming JSON
 * before Gson binds it. validateJsonElement requires both names from the companion's required set,
 * which its init block fills. It then demands that webProofs be an array and runs
 * AnonymizedWebProof's validator on each element. The factory's adapter reads a tree, validates
 * it, and then binds it through Gson's delegate adapter.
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

data class WebProofsAggregate(
    @SerializedName("webProofs") val webProofs: List<AnonymizedWebProof>,
    @SerializedName("outputs") val outputs: Map<String, Any>
) {

    companion object {
        fun validateJsonElement(jsonElement: JsonElement?) {
            val openapiRequiredFields = WebProofsAggregate.openapiRequiredFields
            if (jsonElement == null) {
                if (!WebProofsAggregate.openapiRequiredFields.isEmpty()) {
                    throw IllegalArgumentException(String.format("The required field(s) %s in WebProofsAggregate is not found in the empty JSON string", WebProofsAggregate.openapiRequiredFields.toString()))
                }
            }
            
            for (requiredField in openapiRequiredFields) {
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // ensure the json data is an array
            if (!jsonObj["webProofs"].isJsonArray) {
                // Reached when webProofs is present but not an array, such as a JsonNull or an
                // object; for example {"webProofs": {}, "outputs": {}} throws here.
                throw IllegalArgumentException(String.format("Expected the field `webProofs` to be an array in the JSON string but got `%s`", jsonObj["webProofs"].toString()))
            }

            // An empty array passes the loop below, and outputs is checked only for presence, with
            // no check on its content.
            val jsonArraywebProofs = jsonObj.getAsJsonArray("webProofs")
            // validate the required field `webProofs` (array)
            for (i in 0 until jsonArraywebProofs.size()) {
                AnonymizedWebProof.validateJsonElement(jsonArraywebProofs[i])
            };
        }

        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            openapiFields.add("webProofs")
            openapiFields.add("outputs")
            openapiRequiredFields.add("webProofs")
            openapiRequiredFields.add("outputs")
        }
    }

class CustomTypeAdapterFactory : TypeAdapterFactory {
      override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
         if (WebProofsAggregate::class.java.isAssignableFrom(type.rawType)) {
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate adapter skips this factory, so binding and writing do not loop back
            // into it.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(WebProofsAggregate::class.java))
            return object : TypeAdapter<WebProofsAggregate>() {
                  override fun write(out: JsonWriter, value: WebProofsAggregate) {
                     // Writing converts the value to a tree with the delegate and emits it
                     // unchanged, with no validation.
                     val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                     elementAdapter.write(out, obj)
                  }

                  override fun read(jsonReader: JsonReader): WebProofsAggregate {
                     val jsonElement = elementAdapter.read(jsonReader)
                     validateJsonElement(jsonElement)
                     return thisAdapter.fromJsonTree(jsonElement)
                  }
            }.nullSafe() as TypeAdapter<T>
         }
         // Null tells Gson that this factory does not handle the requested type.
         return null
      }
   }
}
