/*
 * Holds the settings for a manual connection and provides a Gson factory that checks incoming JSON
 * before binding it. When reading, the adapter parses the input into a JsonElement tree and passes
 * it to validateJsonElement. Only then does the delegate adapter turn the tree into the data
 * class. Writing does no checks: the value becomes a tree and is written out as-is. The factory
 * only takes effect once it is registered with a Gson instance.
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

data class IxbelioConnectionManual (

    @SerializedName("mode")
    val mode: IxbelioConnectionManual.Mode,

    @SerializedName("maxOnlineSize")
    val maxOnlineSize: Int,

    @SerializedName("repairJson")
    val repairJson: Boolean = false,

    @SerializedName("closeSocketAfter")
    val closeSocketAfter: Int? = null

) {

    /**
     * During validation, each constant's value is compared with the JSON text, so "manual" is
     * currently the only accepted string.
     */
    enum class Mode(val value: kotlin.String) {
        @SerializedName("manual") manual("manual");
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson fall through to other factories for every unrelated type.
            if (!IxbelioConnectionManual::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'IxbelioConnectionManual' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the delegate cannot resolve back to the
            // adapter built here and recurse forever.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(IxbelioConnectionManual::class.java))

            return object : TypeAdapter<IxbelioConnectionManual>() {
                override fun write(out: JsonWriter, value: IxbelioConnectionManual) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): IxbelioConnectionManual {
                    val obj = elementAdapter.read(jsonReader)
                    // Validation runs before fromJsonTree, so a missing required key fails with
                    // IllegalArgumentException instead of being bound.
                    validateJsonElement(obj)
                    return thisAdapter.fromJsonTree(obj)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON Element is invalid with respect to IxbelioConnectionManual
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // With the three required names added in init, a null element always throws here.
            if (jsonElement == null) {
                if (!IxbelioConnectionManual.openapiRequiredFields.isEmpty()) { // has required field but JSON element is missing
                    throw IllegalArgumentException("The required field(s) ${IxbelioConnectionManual.openapiRequiredFields.toString()} in IxbelioConnectionManual is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in IxbelioConnectionManual.openapiRequiredFields) {
                // asJsonObject throws IllegalStateException when the element is not an object. A
                // key present with a JSON null value passes, because get returns JsonNull rather
                // than null.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `${requiredField}` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            val jsonObj = jsonElement!!.getAsJsonObject()
            // validate the required field `mode`
            if (jsonObj.get("mode").isJsonPrimitive) {
                // With "mode":"manual" this check passes, while "auto" throws. A number such as 5
                // is still a primitive, but its string "5" matches no constant, so it throws too.
                if (Mode.values().none { it.value == jsonObj.get("mode").asString }) {
                    throw IllegalArgumentException("Expected the field `mode` to be valid `Mode` enum value in the JSON string but got `${jsonObj.get("mode").toString()}`")
                }
            } else {
                // Objects, arrays and JSON null all reach this branch, because none of them is a
                // JsonPrimitive.
                throw IllegalArgumentException("Expected the field `mode` to be a primitive type in the JSON string but got `${jsonObj.get("mode").toString()}`")
            }
        }

        var openapiFields: HashSet<String> = hashSetOf()
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        init {
            openapiFields.add("mode")
            openapiFields.add("maxOnlineSize")
            openapiFields.add("repairJson")
            openapiFields.add("closeSocketAfter")

            // repairJson must appear in the JSON even though the constructor defaults it to false.
            // closeSocketAfter is the only optional key.
            openapiRequiredFields.add("mode")
            openapiRequiredFields.add("maxOnlineSize")
            openapiRequiredFields.add("repairJson")
        }
    }
}
