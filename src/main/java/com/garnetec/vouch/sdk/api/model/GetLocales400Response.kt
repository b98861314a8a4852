/*
 * Reads and writes, through Gson, the JSON body of a 400 response that has an optional message
 * string and an errors value of any shape. The nested factory makes Gson parse the input into a
 * JsonElement and check it with validateJsonElement. Only after that check does it bind the tree
 * through the next adapter in Gson's chain. Serialising runs from object to tree to output.
 */
package com.garnetec.vouch.sdk.api.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

@StabilityInferred(parameters = 0)
data class GetLocales400Response (

    @SerializedName("message")
    val message: kotlin.String? = null,

    @SerializedName("errors")
    val errors: kotlin.Any? = null

) {

    companion object {
        /**
        * All JSON key names of the object.
        */
        var openapiFields: HashSet<String> = HashSet()
        /**
         * Required JSON key names of the object.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("message")
            openapiFields.add("errors")
        }

        /**
         * Only the message key is type-checked here. The null branch cannot throw, since
         * openapiRequiredFields holds no names.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in GetLocales400Response is not found in the empty JSON string", GetLocales400Response.openapiRequiredFields.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // For example, {"message":["x"]} throws, while {"message":"Not found"} or a body with
            // no message passes.
            if (jsonObj.get("message") != null && !jsonObj.get("message").isJsonNull && !jsonObj.get("message").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `message` to be a primitive type in the JSON string but got `%s`", jsonObj.get("message").toString()))
            }
        }
    }

    @StabilityInferred(parameters = 1)
    class CustomTypeAdapterFactory() : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
             if (!GetLocales400Response::class.java.isAssignableFrom(type.rawType)) {
                 return null
             }
             // The JsonElement adapter moves whole trees between the stream and memory, so
             // validation sees the complete value before binding.
             val thisAdapter = gson.getAdapter(JsonElement::class.java)
             // Passing this factory makes Gson skip it when looking up the delegate, which avoids
             // endless recursion.
             val myAdapter = gson.getDelegateAdapter(this, TypeToken.get(GetLocales400Response::class.java))
             return object : TypeAdapter<GetLocales400Response>() {
                @Throws(IOException::class)
                 override fun write(out: JsonWriter, value: GetLocales400Response) {
                     // The delegate turns the object into a tree keyed by the SerializedName
                     // names, and then the tree is written out.
                     val obj = myAdapter.toJsonTree(value).asJsonObject
                     thisAdapter.write(out, obj)
                 }

                @Throws(IOException::class)
                 override fun read(jsonReader: JsonReader): GetLocales400Response {
                     val jsonElement = thisAdapter.read(jsonReader)
                     // Validation must run before fromJsonTree, so that a message of the wrong
                     // shape stops the read with IllegalArgumentException.
                     validateJsonElement(jsonElement)
                     return myAdapter.fromJsonTree(jsonElement)
                 }
             }.nullSafe() as TypeAdapter<T>
        }
    }
}
