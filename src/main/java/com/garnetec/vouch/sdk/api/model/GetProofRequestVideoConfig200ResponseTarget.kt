/*
 * Models a deep-link target with four optional string properties, and adds a Gson adapter factory
 * that checks the raw JSON tree before it is bound to the data class. On read, the adapter parses
 * the input into a JsonElement and passes it to validateJsonElement. Only then does Gson's
 * reflective delegate build the object. On write, the delegate's tree is written out unchanged.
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
import java.io.IOException

data class GetProofRequestVideoConfig200ResponseTarget(
  @field:SerializedName("androidPackage")
  val androidPackage: kotlin.String? = null,

  @field:SerializedName("deepLink")
  val deepLink: kotlin.String? = null,

  @field:SerializedName("iosUrlScheme")
  val iosUrlScheme: kotlin.String? = null,

  @field:SerializedName("iosUniversalLink")
  val iosUniversalLink: kotlin.String? = null
) {

  companion object {
    var openapiFields: HashSet<String> = HashSet()
    /**
     * Stays empty, so the null-element branch of validateJsonElement never throws for this class.
     */
    var openapiRequiredFields: HashSet<String> = HashSet()

    init {
      // JSON key names of all properties; none of them is required
      openapiFields.add("androidPackage")
      openapiFields.add("deepLink")
      openapiFields.add("iosUrlScheme")
      openapiFields.add("iosUniversalLink")
    }

    fun validateJsonElement(jsonElement: JsonElement?) {
        if (jsonElement == null) {
          if (!GetProofRequestVideoConfig200ResponseTarget.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing it
            throw IllegalArgumentException("The required field(s) ${GetProofRequestVideoConfig200ResponseTarget.openapiRequiredFields} in GetProofRequestVideoConfig200ResponseTarget is not found in the empty JSON string")
          }
        }

        // Gson throws IllegalStateException here when the element is not a JSON object, for
        // example a bare string or an array.
        jsonElement!!.asJsonObject

          // Each check lets a key pass when it is absent, JSON null or any primitive, so
          // {"androidPackage": 5} passes while {"androidPackage": ["a"]} throws. Keys outside
          // openapiFields are not rejected.
          if (jsonElement.asJsonObject.get("androidPackage") != null && !jsonElement.asJsonObject.get("androidPackage").isJsonNull && !jsonElement.asJsonObject.get("androidPackage").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `androidPackage` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("androidPackage").toString()}`")
          }
          if (jsonElement.asJsonObject.get("deepLink") != null && !jsonElement.asJsonObject.get("deepLink").isJsonNull && !jsonElement.asJsonObject.get("deepLink").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `deepLink` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("deepLink").toString()}`")
          }
          if (jsonElement.asJsonObject.get("iosUrlScheme") != null && !jsonElement.asJsonObject.get("iosUrlScheme").isJsonNull && !jsonElement.asJsonObject.get("iosUrlScheme").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `iosUrlScheme` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("iosUrlScheme").toString()}`")
          }
          if (jsonElement.asJsonObject.get("iosUniversalLink") != null && !jsonElement.asJsonObject.get("iosUniversalLink").isJsonNull && !jsonElement.asJsonObject.get("iosUniversalLink").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `iosUniversalLink` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("iosUniversalLink").toString()}`")
          }
      }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
      override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
         // Returning null tells Gson that this factory does not handle the type, so Gson moves on
         // to the next registered factory.
         if (!GetProofRequestVideoConfig200ResponseTarget::class.java.isAssignableFrom(type.rawType)) {
            return null
         }

         val thisAdapter = this
         val elementAdapter = gson.getAdapter(JsonElement::class.java)
         // The delegate is the adapter Gson would use if this factory were skipped, which keeps
         // the returned adapter from calling itself recursively.
         val delegateAdapter = gson.getDelegateAdapter(thisAdapter, TypeToken.get(GetProofRequestVideoConfig200ResponseTarget::class.java))

         // Wrapping the adapter in nullSafe makes JSON null read as null, and a null value write
         // as null, without reaching read or write.
         return object : TypeAdapter<GetProofRequestVideoConfig200ResponseTarget>() {
             override fun write(out: JsonWriter, value: GetProofRequestVideoConfig200ResponseTarget) {
               val obj = delegateAdapter.toJsonTree(value).asJsonObject
               elementAdapter.write(out, obj)
             }

             @Throws(IOException::class)
             override fun read(jsonReader: JsonReader): GetProofRequestVideoConfig200ResponseTarget {
                 // The whole value is read into a tree first so it can be inspected before any
                 // object is built.
                 val obj = elementAdapter.read(jsonReader)
                 GetProofRequestVideoConfig200ResponseTarget.validateJsonElement(obj)
                 return delegateAdapter.fromJsonTree(obj)
             }

         }.nullSafe() as TypeAdapter<T>
     }
    }

}
