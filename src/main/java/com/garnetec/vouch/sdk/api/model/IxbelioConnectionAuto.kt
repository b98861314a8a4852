package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Automatically controlled ixbelio connection.
 * @param mode The connection mode.
 * @param repairJson Whether invalid json should be repaired.
 * @param closeSocketAfter Optional value controlling when the socket is closed.
 */
data class IxbelioConnectionAuto (

    @SerializedName("mode")
    val mode: Mode,

    @SerializedName("repairJson")
    val repairJson: kotlin.Boolean = false,

    @SerializedName("closeSocketAfter")
    val closeSocketAfter: kotlin.Int? = null

) {

    /**
    * The connection mode.
    * Values: auto
    */
    @Suppress("EnumEntryName", "UNUSED_PARAMETER")
    enum class Mode(val value: kotlin.String) {

        @SerializedName(value = "auto") auto("auto");
    }

    companion object {

        var openapiFields: HashSet<kotlin.String> = HashSet()
        var openapiRequiredFields: HashSet<kotlin.String> = HashSet()

        init {
            // a set containing all the JSON fields
            openapiFields.add("mode")
            openapiFields.add("repairJson")
            openapiFields.add("closeSocketAfter")

            // a set containing the required JSON fields
            openapiRequiredFields.add("mode")
            // repairJson must be present in the JSON even though the constructor defaults it to
            // false. A missing key fails validation.
            openapiRequiredFields.add("repairJson")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to IxbelioConnectionAuto
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // check to make sure there is no required field missing
            if (jsonElement == null) {
                // This is always true here, so a null element is always rejected.
                if (openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) %s in IxbelioConnectionAuto is not found in the empty JSON string".format(openapiRequiredFields.toString()))
                }
            }

            // asJsonObject throws for a non-object element such as an array or a string. A key
            // present with JSON null passes this check, because get returns JsonNull rather than
            // null.
            openapiRequiredFields.forEach { requiredField ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `%s` is not found in the JSON string: %s".format(requiredField, jsonElement.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject

            // An explicit JSON null for mode is not a primitive and is rejected in the else
            // branch.
            if (jsonObj.get("mode").isJsonPrimitive) {
                // check if the string value is in the enum
                val modeValue = Mode.values().find{ it -> it.value == jsonObj.get("mode").asString }
                // Matching is exact and case-sensitive, so only the string "auto" passes. A number
                // such as 1 is read as "1" and fails.
                if (modeValue == null) {
                    throw IllegalArgumentException("Expected the field `mode` to be valid `Mode` enum value in the JSON string but got `%s`".format(jsonObj.get("mode").toString()))
                }
            } else {
                throw IllegalArgumentException("Expected the field `mode` to be a primitive type in the JSON string but got `%s`".format(jsonObj.get("mode").toString()))
            }

        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @kotlin.Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!IxbelioConnectionAuto::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(IxbelioConnectionAuto::class.java))

            return object : TypeAdapter<IxbelioConnectionAuto>() {
                // nullSafe handles a null value before this runs, so the parameter is never null.
                override fun write(out: JsonWriter, ixbelioConnectionAuto: IxbelioConnectionAuto) {
                    val obj = thisAdapter.toJsonTree(ixbelioConnectionAuto).asJsonObject
                    jsonElementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): IxbelioConnectionAuto {
                    // The whole value is read as a tree first so it can be validated before the
                    // delegate builds the model. Malformed input fails with
                    // IllegalArgumentException.
                    val jsonObj = jsonElementAdapter.read(jsonReader)
                    // check it against the schema
                    IxbelioConnectionAuto.validateJsonElement(jsonObj)
                    // only return the model if it passes the validation
                    return thisAdapter.fromJsonTree(jsonObj)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
