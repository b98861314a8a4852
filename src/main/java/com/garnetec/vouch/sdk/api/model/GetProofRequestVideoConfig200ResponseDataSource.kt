package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Data source configuration
 *
 * @param id Data source ID
 * @param name Data source name
 * @param startUrl Starting URL
 * @param instructions Instructions
 */

data class GetProofRequestVideoConfig200ResponseDataSource (

  /* Data source ID */
  @SerializedName("id")
  val id: String,

  /* Data source name */
  @SerializedName("name")
  val name: String,

  /* Starting URL */
  @SerializedName("startUrl")
  val startUrl: java.net.URI,

  /* Instructions */
  @SerializedName("instructions")
  val instructions: String

) {

    /**
    * This class is a [TypeAdapterFactory] implementation that provides
    * TypeAdapters for classes of type [GetProofRequestVideoConfig200ResponseDataSource].
    * It checks the incoming JSON and throws an exception for malformed JSONs.
    *
    * Once validation is complete, the input is delegated to the
    * TypeAdapter of this object.
    */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson ask the next factory, so this factory only handles this
            // class and its subtypes.
            if (!GetProofRequestVideoConfig200ResponseDataSource::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
            // The delegate adapter skips this factory, so calling it does not route back here and
            // recurse; it performs plain reflective binding.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(GetProofRequestVideoConfig200ResponseDataSource::class.java))
            // Because of nullSafe, a JSON null is read as a null value and written as null, and it
            // never reaches validation.
            return object : TypeAdapter<GetProofRequestVideoConfig200ResponseDataSource>() {
                override fun write(out: JsonWriter, value: GetProofRequestVideoConfig200ResponseDataSource) {
                  // Writing is not validated; only reading checks the input.
                  val obj = thisAdapter.toJsonTree(value)
                  elementAdapter.write(out, obj.asJsonObject)
                }

                override fun read(jsonReader: JsonReader): GetProofRequestVideoConfig200ResponseDataSource {
                    // The whole value is read into a tree first, so it can be checked before it is
                    // bound to the data class.
                    val jsonElement = elementAdapter.read(jsonReader)
                    // An IllegalArgumentException from validation propagates out of read, and no
                    // object is built.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        var openapiFields: HashSet<String> = hashSetOf(
            "id",
            "name",
            "startUrl",
            "instructions"
        )

        var openapiRequiredFields: HashSet<String> = hashSetOf(
            "id",
            "name",
            "startUrl",
            "instructions"
        )

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON is invalid
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Reads the shared companion set, so any change made to it at runtime alters which
            // fields are required.
            val openapiRequiredFields = GetProofRequestVideoConfig200ResponseDataSource.openapiRequiredFields

            if (jsonElement == null) {
                if (openapiRequiredFields.isNotEmpty()) { // has required fields but JsonElement is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in GetProofRequestVideoConfig200ResponseDataSource is not found in the empty JSON string", openapiRequiredFields.toString()))
                }
            }

            // Check if all required fields are present
            openapiRequiredFields.forEach { requiredField ->
              if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
              }
            }

            // An explicit JSON null gives JsonNull rather than null, so it passes the presence
            // check above and then fails the primitive checks below.
            val jsonObject = jsonElement!!.asJsonObject
            if (!jsonObject.get("id").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `id` to be a primitive type in the JSON string but got `%s`", jsonObject.get("id").toString()))
            }
            if (!jsonObject.get("name").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `name` to be a primitive type in the JSON string but got `%s`", jsonObject.get("name").toString()))
            }
            if (!jsonObject.get("startUrl").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `startUrl` to be a primitive type in the JSON string but got `%s`", jsonObject.get("startUrl").toString()))
            }
            if (!jsonObject.get("instructions").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `instructions` to be a primitive type in the JSON string but got `%s`", jsonObject.get("instructions").toString()))
            }
        }
    }
}
