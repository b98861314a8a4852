/*
 * Defines the CustomerApp model that Gson binds from JSON, with three required fields and two
 * optional URI fields. The companion's validateJsonElement checks the raw JSON tree before any
 * binding, and hands the nested appearance object to CustomerAppAppearance.validateJsonElement.
 * The factory's adapter reads each value into a JsonElement, validates it, and only then binds it
 * with Gson's next adapter for CustomerApp. Writing skips validation and passes the tree straight
 * through.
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
import java.net.URI
import java.util.UUID

/**
 * appId, name and appearance are non-nullable and match the names in openapiRequiredFields, which
 * is what validateJsonElement enforces.
 */
data class CustomerApp (
    @Suppress("unused")
    @SerializedName("appId") val appId: UUID,
    @Suppress("unused")
    @SerializedName("name") val name: kotlin.String,
    @Suppress("unused")
    @SerializedName("appearance") val appearance: CustomerAppAppearance,
    @Suppress("unused")
    @SerializedName("logo") val logo: URI? = null,
    @Suppress("unused")
    @SerializedName("signet") val signet: URI? = null
) {

    companion object {
        /**
        * A set of all properties/fields (JSON key names)
        */
        @Suppress("unused")
        var openapiFields: HashSet<kotlin.String> = hashSetOf(
            "appId",
            "name",
            "appearance",
            "logo",
            "signet"
        )

        /**
        * A set of required properties/fields (JSON key names)
        */
        @Suppress("unused")
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf(
            "appId",
            "name",
            "appearance"
        )

        /**
       * Validates the JSON Element and throws an exception if issues found 
       *
       * @param jsonElement JSON Element 
       */
        @Suppress("unused")
        fun validateJsonElement(jsonElement: JsonElement?) {
            //check if the JSON Element is null
            if (jsonElement == null) {
                // A null element is rejected here as long as any required field is listed.
                if (!CustomerApp.openapiRequiredFields.isEmpty()) { // has required fields but JSON Element is null
                    throw IllegalArgumentException("The required field(s) ${CustomerApp.openapiRequiredFields} in CustomerApp is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in CustomerApp.openapiRequiredFields) {
                // asJsonObject throws if the element is not an object. get returns null only for
                // an absent key, so a key with an explicit JSON null passes this loop and is
                // caught by the checks below.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: $jsonElement")
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // For example, {"appId":null,...} passes the presence check, but JsonNull is not a
            // primitive, so it throws here. Numbers and booleans do pass, and conversion to UUID
            // happens later in fromJsonTree.
            if (!jsonObj["appId"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `appId` to be a primitive type in the JSON string but got `${jsonObj["appId"].toString()}`")
            }
            if (!jsonObj["name"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj["name"].toString()}`")
            }
            // validate the required field `appearance`
            CustomerAppAppearance.validateJsonElement(jsonObj["appearance"])
            // ensure the json data is a primitive
            if (jsonObj["logo"] != null && !jsonObj["logo"].isJsonNull && !jsonObj["logo"].isJsonPrimitive) {
                // An absent or JSON-null logo is accepted. Only an object or array is rejected.
                throw IllegalArgumentException("Expected the field `logo` to be a primitive type in the JSON string but got `${jsonObj["logo"].toString()}`")
            }

            // ensure the json data is a primitive
            if (jsonObj["signet"] != null && !jsonObj["signet"].isJsonNull && !jsonObj["signet"].isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `signet` to be a primitive type in the JSON string but got `${jsonObj["signet"].toString()}`")
            }
        }

        
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson go on to other factories for unrelated types.
            if (!CustomerApp::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val jsonElementTypeAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so binding does not recurse back into the
            // validating adapter below.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(CustomerApp::class.java))

            // nullSafe reads JSON null as null and writes a null value as JSON null, without
            // calling validateJsonElement.
            return object : TypeAdapter<CustomerApp>() {
                override fun write(out: JsonWriter, value: CustomerApp) {
                    // Output is not validated, so a value built in code is written as is.
                    var jsonObj = thisAdapter.toJsonTree(value).asJsonObject
                    jsonElementTypeAdapter.write(out, jsonObj)
                }
                override fun read(jsonReader: JsonReader): CustomerApp {
                    // The whole value is buffered as a tree so it can be checked before binding.
                    val jsonObj = jsonElementTypeAdapter.read(jsonReader)
                    validateJsonElement(jsonObj)
                    return thisAdapter.fromJsonTree(jsonObj)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

}
