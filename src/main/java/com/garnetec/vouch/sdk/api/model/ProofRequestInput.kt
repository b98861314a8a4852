/*
 * Models a proof request input as a Gson-mapped data class of four optional string fields, and
 * checks raw JSON against that shape before it becomes an object. The companion's
 * validateJsonElement requires no keys. It only rejects a field that is present with a non-null
 * value that is not a JSON primitive. CustomTypeAdapterFactory must be registered with Gson. It
 * then reads each value as a JsonElement tree, runs that check, and lets Gson's next adapter build
 * the instance. Writing also passes through the delegate to a tree.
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

data class ProofRequestInput (

    @SerializedName("name")
    val name: kotlin.String? = null,

    @SerializedName("description")
    val description: kotlin.String? = null,

    @SerializedName("readableName")
    val readableName: kotlin.String? = null,

    @SerializedName("type")
    val type: kotlin.String? = null

) {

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
         * As filled here, openapiRequiredFields stays empty, so the required-field throw below
         * does not fire and every key may be absent.
         */
        init {
            openapiFields.add("name")
            openapiFields.add("description")
            openapiFields.add("readableName")
            openapiFields.add("type")
        }

        /**
        * Validate the JsonElement and throw exception if issue found
        *
        * @param jsonElement JSON Element
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(kotlin.String.format("The required field(s) %s in ProofRequestInput is not found in the empty JSON string", openapiRequiredFields.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // ensure the json data is a primitive
            if (jsonObj["name"] != null && !jsonObj["name"].isJsonNull() && !jsonObj["name"].isJsonPrimitive()) {
              throw IllegalArgumentException(kotlin.String.format("Expected the field `name` to be a primitive type in the JSON string but got `%s`", jsonObj["name"].toString()))
            }
            // ensure the json data is a primitive
            if (jsonObj["description"] != null && !jsonObj["description"].isJsonNull() && !jsonObj["description"].isJsonPrimitive()) {
              throw IllegalArgumentException(kotlin.String.format("Expected the field `description` to be a primitive type in the JSON string but got `%s`", jsonObj["description"].toString()))
            }
            // ensure the json data is a primitive
            if (jsonObj["readableName"] != null && !jsonObj["readableName"].isJsonNull() && !jsonObj["readableName"].isJsonPrimitive()) {
              throw IllegalArgumentException(kotlin.String.format("Expected the field `readableName` to be a primitive type in the JSON string but got `%s`", jsonObj["readableName"].toString()))
            }
            // ensure the json data is a primitive
            if (jsonObj["type"] != null && !jsonObj["type"].isJsonNull() && !jsonObj["type"].isJsonPrimitive()) {
              throw IllegalArgumentException(kotlin.String.format("Expected the field `type` to be a primitive type in the JSON string but got `%s`", jsonObj["type"].toString()))
            }
        }
    }

    /**
    * Gson factory that validates the JSON before deserializing a ProofRequestInput
    */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // other factories.
            if (!ProofRequestInput::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the adapter below can use Gson's next
            // mapping without recursing into itself.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(ProofRequestInput::class.java))

            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<ProofRequestInput>() {
                // Serializes through the delegate to a tree, then writes that tree. nullSafe below
                // writes JSON null for a null value without calling this.
                override fun write(out: JsonWriter, value: ProofRequestInput) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): ProofRequestInput {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // A body such as {"type": ["a"]} stops here with IllegalArgumentException
                    // before fromJsonTree is reached.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

}
