/*
 * Defines the body of a create-proof-request call together with a Gson adapter factory that checks
 * incoming JSON before turning it into the data class. On read, the JSON is first parsed into a
 * JsonElement tree, then passed to validateJsonElement, and only then converted by Gson's delegate
 * adapter; on write, the delegate builds a tree that is written out unchanged. The companion's
 * field-name sets are filled in its init block, and the validator reads the required set.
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
import java.net.URI
import java.util.UUID

@StabilityInferred(parameters = 0)
data class CreateProofRequestRequest (

  @SerializedName("customerId")
  val customerId: UUID,

  @SerializedName("requestId")
  val requestId: UUID? = null,

  @SerializedName("datasourceId")
  val datasourceId: UUID? = null,

  @SerializedName("widgetId")
  val widgetId: UUID? = null,

  @SerializedName("redirectBackUrl")
  val redirectBackUrl: String? = null,

  @SerializedName("webhookUrl")
  val webhookUrl: URI? = null,

  @SerializedName("inputs")
  val inputs: String? = null,

  @SerializedName("metadata")
  val metadata: String? = null

) {

  @StabilityInferred(parameters = 1)
  class CustomTypeAdapterFactory : TypeAdapterFactory {
  
    /**
     * Returns null for any type not assignable to this class, which lets Gson move on to its other
     * factories for that type.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
  
      if (!CreateProofRequestRequest::class.java.isAssignableFrom(type.rawType)) {
        return null
      }
  
      val jsonElementTypeAdapter = gson.getAdapter(JsonElement::class.java) as TypeAdapter<JsonElement>
      // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise use;
      // asking getAdapter for this class here would hand back this factory's own adapter again.
      val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(CreateProofRequestRequest::class.java)) as TypeAdapter<CreateProofRequestRequest>
  
      return object : TypeAdapter<CreateProofRequestRequest>() {
  
        override fun write(out: JsonWriter, value: CreateProofRequestRequest) {
          // asJsonObject throws if the delegate's tree is not a JSON object.
          val obj = thisAdapter.toJsonTree(value).asJsonObject
          jsonElementTypeAdapter.write(out, obj)
        }
  
        override fun read(jsonReader: JsonReader): CreateProofRequestRequest {
          val jsonElement = jsonElementTypeAdapter.read(jsonReader)
          // Validation runs on the tree before conversion, so malformed input fails with an
          // IllegalArgumentException before any object is built.
          validateJsonElement(jsonElement)
          return thisAdapter.fromJsonTree(jsonElement)
        }
  
      }.nullSafe() as TypeAdapter<T>
    }
  }

  companion object {

    /**
     * Both sets are public, mutable and filled once in the init block below; the validator's
     * required-field checks depend on what openapiRequiredFields holds.
     */
    var openapiFields: HashSet<String> = HashSet()
    var openapiRequiredFields: HashSet<String> = HashSet()

    init {
      // a set of all properties/fields (JSON key names)
      openapiFields.add("customerId")
      openapiFields.add("requestId")
      openapiFields.add("datasourceId")
      openapiFields.add("widgetId")
      openapiFields.add("redirectBackUrl")
      openapiFields.add("webhookUrl")
      openapiFields.add("inputs")
      openapiFields.add("metadata")

      // a set of required properties/fields (JSON key names)
      openapiRequiredFields.add("customerId")
    }

    /**
    * Validates the JSON Element and throws an exception if issues found
    *
    * @param jsonElement JSON Element
    * @throws IllegalArgumentException if the JSON string is invalid with respect to CreateProofRequestRequest
    */
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        // Because customerId is always added as required, a null element always throws here.
        if (!CreateProofRequestRequest.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw IllegalArgumentException(String.format("The required field(s) %s in CreateProofRequestRequest is not found in the empty JSON string", CreateProofRequestRequest.openapiRequiredFields.toString()))
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (requiredField in CreateProofRequestRequest.openapiRequiredFields) {
        // A key that is present with a JSON null value passes this check, and a non-object element
        // such as an array makes getAsJsonObject throw before the message is built.
        if (jsonElement!!.getAsJsonObject().get(requiredField) == null) {
          throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
        }
      }
        val jsonObj = jsonElement!!.getAsJsonObject()
        // Catches the case the presence check lets through: for {"customerId": null}, JsonNull is
        // not a primitive, so this throws.
        if (!jsonObj.get("customerId").isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `customerId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("customerId").toString()))
        }
        // Each optional field is accepted when absent, JSON null, or any primitive; for example
        // "requestId": 5 passes because a number is primitive, and whether it converts to a UUID
        // is left to the delegate adapter.
        if (jsonObj.get("requestId") != null && !jsonObj.get("requestId").isJsonNull && !jsonObj.get("requestId").isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `requestId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("requestId").toString()))
        }
        if (jsonObj.get("datasourceId") != null && !jsonObj.get("datasourceId").isJsonNull && !jsonObj.get("datasourceId").isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `datasourceId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("datasourceId").toString()))
        }
        if (jsonObj.get("widgetId") != null && !jsonObj.get("widgetId").isJsonNull && !jsonObj.get("widgetId").isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `widgetId` to be a primitive type in the JSON string but got `%s`", jsonObj.get("widgetId").toString()))
        }
        if (jsonObj.get("redirectBackUrl") != null && !jsonObj.get("redirectBackUrl").isJsonNull && !jsonObj.get("redirectBackUrl").isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `redirectBackUrl` to be a primitive type in the JSON string but got `%s`", jsonObj.get("redirectBackUrl").toString()))
        }
        // The URI and UUID formats are not checked here; only objects and arrays are rejected.
        if (jsonObj.get("webhookUrl") != null && !jsonObj.get("webhookUrl").isJsonNull && !jsonObj.get("webhookUrl").isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `webhookUrl` to be a primitive type in the JSON string but got `%s`", jsonObj.get("webhookUrl").toString()))
        }
        if (jsonObj.get("inputs") != null && !jsonObj.get("inputs").isJsonNull && !jsonObj.get("inputs").isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `inputs` to be a primitive type in the JSON string but got `%s`", jsonObj.get("inputs").toString()))
        }
        if (jsonObj.get("metadata") != null && !jsonObj.get("metadata").isJsonNull && !jsonObj.get("metadata").isJsonPrimitive) {
          throw IllegalArgumentException(String.format("Expected the field `metadata` to be a primitive type in the JSON string but got `%s`", jsonObj.get("metadata").toString()))
        }
    }
  }
}
