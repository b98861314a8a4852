/*
 * Models a JSON object with one optional `error` field and gives Gson a validating adapter for it.
 * The nested factory wraps Gson's default reflective adapter. On reads it parses input into a
 * generic JSON tree, checks that tree against the companion's rules, and only then binds it to the
 * class. Writes go the other way, from the object through the same tree form to the output stream.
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

data class AddWebProof400Response(

    @SerializedName("error")
    val error: String? = null
) {

    companion object {
        var openapiFields: HashSet<String> = hashSetOf("error")
        /**
         * Empty here, so the missing-element check at the top of validateJsonElement passes
         * without throwing.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!AddWebProof400Response.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format("The required field(s) %s in AddWebProof400Response is not found in the empty JSON string", AddWebProof400Response.openapiRequiredFields.toString())
                    )
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // validate the optional field error
            if (jsonObj.get("error") != null && !jsonObj.get("error").isJsonNull() && !jsonObj.get("error").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `error` to be a primitive type in the JSON string but got `%s`", jsonObj.get("error").toString()))
            }
        }
    }

    /**
     * Once registered with a Gson builder, it intercepts this class and its subclasses, so every
     * parse is validated before binding.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // check if the serialized class is AddWebProof400Response or a subclass of it
            if (!AddWebProof400Response::class.java.isAssignableFrom(type.rawType)) {
                // Returning null tells Gson to ask the next factory, leaving unrelated types
                // untouched.
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the result is Gson's normal adapter, and
            // calling it cannot loop back here.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(AddWebProof400Response::class.java))

            // The nullSafe wrapper lets a JSON null read as null and a null value write as JSON
            // null, without either reaching these methods.
            return object : TypeAdapter<AddWebProof400Response>() {
                override fun write(out: JsonWriter, value: AddWebProof400Response) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): AddWebProof400Response {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Checking the tree first means a wrongly shaped field raises
                    // IllegalArgumentException before any object is built.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
