/*
 * Models a proof request and checks its JSON shape before Gson builds the object. On reading, the
 * factory's adapter parses the input into a JSON tree and runs validateJsonElement on it. That
 * step checks the required keys, the primitive ids and the webProofs array. The same tree then
 * goes to Gson's next adapter for ProofRequest. Writing skips validation and serializes through
 * that delegate.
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

data class ProofRequest (

  @SerializedName("id")
  val id: java.util.UUID,

  @SerializedName("customerId")
  val customerId: java.util.UUID,

  @SerializedName("dataSourceId")
  val dataSourceId: java.util.UUID,

  @SerializedName("webProofs")
  val webProofs: kotlin.collections.List<AnonymizedWebProof>,

  @SerializedName("createdAt")
  val createdAt: java.time.OffsetDateTime,

  @SerializedName("outputs")
  val outputs: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null,

  @SerializedName("inputs")
  val inputs: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null

) {

    companion object {

        /**
         * Throws IllegalArgumentException at the first failed check and returns normally
         * otherwise; createdAt, outputs and inputs are only checked for presence or not at all,
         * and unknown keys are not rejected.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            val openapiRequiredFields = ProofRequest.openapiRequiredFields
            if (jsonElement == null) {
                if (!ProofRequest.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw java.lang.IllegalArgumentException("The required field(s) ${openapiRequiredFields} in ProofRequest is not found in the empty JSON string")
                }
            }

            // asJsonObject throws if the element is not an object; a key written as "id": null
            // yields JsonNull rather than a missing value, so it passes here and fails the
            // primitive check below.
            openapiRequiredFields.forEach { requiredField ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `${requiredField}` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            val jsonObj = jsonElement!!.asJsonObject

            // check if the field `id` is a JSON primitive
            if (!jsonObj.get("id").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${jsonObj.get("id").toString()}`")
            }


            // check if the field `customerId` is a JSON primitive
            if (!jsonObj.get("customerId").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `customerId` to be a primitive type in the JSON string but got `${jsonObj.get("customerId").toString()}`")
            }


            // check if the field `dataSourceId` is a JSON primitive
            if (!jsonObj.get("dataSourceId").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `dataSourceId` to be a primitive type in the JSON string but got `${jsonObj.get("dataSourceId").toString()}`")
            }

            // ensure the json data is an array
            if (!jsonObj["webProofs"].isJsonArray) {
                throw IllegalArgumentException("Expected the field `webProofs` to be an array in the JSON string but got `${jsonObj["webProofs"].toString()}`")
            }

            // Elements are validated in index order by AnonymizedWebProof's own validator, so the
            // first bad proof stops the whole request.
            val jsonArraywebProofs = jsonObj.getAsJsonArray("webProofs")
            // validate each element of `webProofs`
            for (i in 0 until jsonArraywebProofs.size()) {
                AnonymizedWebProof.validateJsonElement(jsonArraywebProofs[i])
            }

        }

        var openapiFields: HashSet<String> = hashSetOf("id", "customerId", "dataSourceId", "webProofs", "createdAt", "outputs", "inputs")

        /**
         * This set drives the presence check above; removing a name here makes its absence go
         * unnoticed until Gson builds the object.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf("id", "customerId", "dataSourceId", "webProofs", "createdAt")
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so it keeps looking
            // for another adapter.
            if (!ProofRequest::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Passing this factory to getDelegateAdapter skips it and returns the next adapter in
            // line, so the wrapper below does not call itself.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(ProofRequest::class.java)) as TypeAdapter<ProofRequest>

            // nullSafe reads a JSON null as null and writes a null value as JSON null, without
            // calling read or write.
            return object : TypeAdapter<ProofRequest>() {
                override fun write(out: JsonWriter, value: ProofRequest) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): ProofRequest {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // Validating the tree first makes malformed input fail with a message naming
                    // the field, before the delegate builds the object from that same tree.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
