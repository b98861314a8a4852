/*
 * Maps a JSON response holding a request UUID and a verification URL to a Kotlin value through
 * Gson. The companion object keeps the field-name sets and checks a parsed JSON tree against them.
 * The nested factory plugs that check into Gson. Reading first buffers the input as a JsonElement,
 * validates it, and only then converts it with Gson's delegate adapter. Writing skips validation
 * and goes through the same tree form.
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
import java.util.UUID

data class CreateProofRequest201Response (

    @SerializedName("requestId")
    val requestId: UUID,

    @SerializedName("verificationUrl")
    val verificationUrl: String

) {

    companion object {

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid with respect to CreateProofRequest201Response
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
          if (jsonElement == null) {
             if (!CreateProofRequest201Response.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                throw IllegalArgumentException(String.format("The required field(s) %s in CreateProofRequest201Response is not found in the empty JSON string", CreateProofRequest201Response.openapiRequiredFields.toString()))
             }
          }

          // check to make sure all required properties/fields are present in the JSON string
          for (requiredField in openapiRequiredFields) {
            // A key mapped to JSON null still passes this test, because get returns the stored
            // JsonNull element rather than null.
            if (jsonElement!!.getAsJsonObject()[requiredField] == null) {
              throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
            }
          }
            val jsonObj = jsonElement!!.asJsonObject
            // check to make sure the required fields in CreateProofRequest201Response are primitives
            if (!jsonObj.get("requestId").isJsonPrimitive())
                throw IllegalArgumentException(String.format("Expected the field `requestId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("requestId").toString()))
            if (!jsonObj.get("verificationUrl").isJsonPrimitive())
                throw IllegalArgumentException(String.format("Expected the field `verificationUrl` to be a primitive type in the JSON string but got `%s`", jsonObj.get("verificationUrl").toString()))
        }

        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * This block runs when the companion is first used, so both sets are filled before
         * validateJsonElement reads them.
         */
        init {
            openapiFields.add("requestId")
            openapiFields.add("verificationUrl")
            openapiRequiredFields.add("requestId")
            openapiRequiredFields.add("verificationUrl")
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
              // Returning null tells Gson this factory does not handle the type, so Gson tries the
              // next factory.
              if (!CreateProofRequest201Response::class.java.isAssignableFrom(type.rawType)) {
                return null
              }

            val jsonAdapterFactory = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would choose without this factory, so converting
            // through it does not re-enter this factory.
            val castTypeAdapter = gson.getDelegateAdapter(this, TypeToken.get(CreateProofRequest201Response::class.java))

                return object : TypeAdapter<CreateProofRequest201Response>() {
                    override fun write(out: JsonWriter, value: CreateProofRequest201Response) {
                        val obj = castTypeAdapter.toJsonTree(value).asJsonObject
                        jsonAdapterFactory.write(out, obj)
                    }

                    override fun read(jsonReader: JsonReader): CreateProofRequest201Response {
                        val element = jsonAdapterFactory.read(jsonReader)
                        CreateProofRequest201Response.validateJsonElement(element)

                        return castTypeAdapter.fromJsonTree(element)
                    }
                }.nullSafe() as TypeAdapter<T>
              }
          }
}
