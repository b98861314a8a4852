/*
 * Models a proof request's configuration as a Gson-mapped data class with two required nested
 * objects and an optional verification method, and checks raw JSON against that shape before it
 * becomes an object. The companion holds the field-name sets and validateJsonElement. That method
 * tests the required keys, passes the nested objects to the DataSource and CustomerApp validators,
 * and checks the enum text. CustomTypeAdapterFactory must be registered with Gson. It then reads
 * each incoming value as a JsonElement tree, runs that validation, and only after that lets Gson's
 * next adapter build the instance. Writing also goes through that delegate, to a tree first.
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

data class ProofRequestConfig (

    @SerializedName("dataSource")
    val dataSource: DataSource,

    @SerializedName("customerApp")
    val customerApp: CustomerApp,

    @SerializedName("verificationMethod")
    val verificationMethod: ProofRequestConfig.VerificationMethod? = null

) {

    /**
     *
     * Values: webMinusProof,video
     */

    enum class VerificationMethod(val value: String){

        /**
         * Gson reads and writes this constant as "web-proof", the same text held in value, which
         * validateJsonElement compares against.
         */
        @SerializedName(value = "web-proof")
        webMinusProof("web-proof"),

        @SerializedName(value = "video")
        video("video");
    }

    companion object {
        /**
        * A set of properties for this class.
        */
        var openapiFields: HashSet<String> = HashSet()
        /**
        * A set of required properties for this class.
        */
        var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * Runs once when the companion is first loaded. openapiRequiredFields drives the presence
         * loop in validateJsonElement, so dropping a name here stops that key from being required.
         */
        init {
            openapiFields.add("dataSource")
            openapiFields.add("customerApp")
            openapiFields.add("verificationMethod")

            openapiRequiredFields.add("dataSource")
            openapiRequiredFields.add("customerApp")
        }

        /**
        * Validate the JsonElement and throw exception if issue found
        *
        * @param jsonElement JSON Element
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(kotlin.String.format("The required field(s) %s in ProofRequestConfig is not found in the empty JSON string", openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in openapiRequiredFields) {
                // get returns null only for an absent key. An explicit JSON null yields JsonNull
                // and so passes this check.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(kotlin.String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // validate the required field `dataSource`
            DataSource.validateJsonElement(jsonObj["dataSource"])
            // validate the required field `customerApp`
            CustomerApp.validateJsonElement(jsonObj["customerApp"])
            // ensure the json data is a primitive
            if (jsonObj["verificationMethod"] != null && !jsonObj["verificationMethod"].isJsonNull() && !jsonObj["verificationMethod"].isJsonPrimitive()) {
              throw IllegalArgumentException(kotlin.String.format("Expected the field `verificationMethod` to be a primitive type in the JSON string but got `%s`", jsonObj["verificationMethod"].toString()))
            }
           // validate the enum
            if (jsonObj["verificationMethod"] != null && !jsonObj["verificationMethod"].isJsonNull) {
              // The comparison is exact and case-sensitive on value. "video" matches and returns,
              // while "Video", or a number such as 5 (read as "5"), falls through to the throw.
              for (method in VerificationMethod.values()) {
                  if (method.value == jsonObj["verificationMethod"].asString) {
                      return
                  }
              }
              throw IllegalArgumentException(kotlin.String.format("Expected the field `verificationMethod` to be valid `VerificationMethod` enum value in the JSON string but got `%s`", jsonObj["verificationMethod"].toString()))
            }
        }
    }

    /**
    * Gson factory that validates the JSON before deserializing a ProofRequestConfig
    */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // other factories.
            if (!ProofRequestConfig::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the adapter below can use Gson's next
            // mapping without calling back into itself.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(ProofRequestConfig::class.java))

            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<ProofRequestConfig>() {
                override fun write(out: JsonWriter, value: ProofRequestConfig) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): ProofRequestConfig {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the tree before mapping, so a missing required key
                    // surfaces as IllegalArgumentException before fromJsonTree is reached.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

}
