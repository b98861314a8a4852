/*
 * Converts the JSON body of a 400 response with Gson; the body holds a message and an errors value
 * of any shape. Once the nested factory is registered, reading goes from the stream to a
 * JsonElement tree, then through validateJsonElement, then to Gson's next adapter for this class.
 * Writing goes from object to tree to stream. The companion key sets are shared and are filled
 * once, when the class loads.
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
data class GetCatalogDataSources400Response (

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

        /**
         * Only openapiFields is filled here, so openapiRequiredFields stays empty and no key is
         * ever demanded.
         */
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("message")
            openapiFields.add("errors")
        }

        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // Because the required set is empty, this check never throws.
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in GetCatalogDataSources400Response is not found in the empty JSON string", GetCatalogDataSources400Response.openapiRequiredFields.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // An absent or JSON null message passes, as does any primitive such as 404 or "bad".
            // An object or array such as {"a":1} throws. The errors value is not checked at all.
            if (jsonObj.get("message") != null && !jsonObj.get("message").isJsonNull && !jsonObj.get("message").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `message` to be a primitive type in the JSON string but got `%s`", jsonObj.get("message").toString()))
            }
        }
    }

    @StabilityInferred(parameters = 1)
    class CustomTypeAdapterFactory() : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
             // Returning null tells Gson this factory does not handle the type, so Gson tries the
             // next factory.
             if (!GetCatalogDataSources400Response::class.java.isAssignableFrom(type.rawType)) {
                 return null
             }
             val thisAdapter = gson.getAdapter(JsonElement::class.java)
             // getDelegateAdapter skips this factory, so the inner adapter is the next one in line
             // and does not call back into this one.
             val myAdapter = gson.getDelegateAdapter(this, TypeToken.get(GetCatalogDataSources400Response::class.java))
             // nullSafe handles JSON null on both sides, so write and read below only ever see
             // non-null values.
             return object : TypeAdapter<GetCatalogDataSources400Response>() {
                @Throws(IOException::class)
                 override fun write(out: JsonWriter, value: GetCatalogDataSources400Response) {
                     val obj = myAdapter.toJsonTree(value).asJsonObject
                     thisAdapter.write(out, obj)
                 }

                @Throws(IOException::class)
                 override fun read(jsonReader: JsonReader): GetCatalogDataSources400Response {
                     val jsonElement = thisAdapter.read(jsonReader)
                     validateJsonElement(jsonElement)
                     return myAdapter.fromJsonTree(jsonElement)
                 }
             }.nullSafe() as TypeAdapter<T>
        }
    }
}
