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
 * Per-source human-readable message strings.
 *
 * @property subject Required subject text.
 * @property consent Required consent text.
 * @property awaitingProof Required text shown while awaiting the proof.
 * @property customSubject Optional override for [subject].
 * @property topbar Optional top bar text.
 * @property overlaySubtitle Optional overlay subtitle text.
 */
data class DataSourceMessages (

  @SerializedName("subject") val subject: kotlin.String,

  @SerializedName("consent") val consent: kotlin.String,

  @SerializedName("awaitingProof") val awaitingProof: kotlin.String,

  @SerializedName("customSubject") val customSubject: kotlin.String? = null,

  @SerializedName("topbar") val topbar: kotlin.String? = null,

  @SerializedName("overlaySubtitle") val overlaySubtitle: kotlin.String? = null

) {

    /**
     * Both sets are filled once by the init block when the companion is first loaded. Validation
     * reads only the required set.
     */
    companion object {
        /**
        * A set of all properties/fields (JSON key names).
        */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = HashSet()

        /**
        * A set of required properties/fields (JSON key names).
        */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = HashSet()

        init {
            openapiFields.add("subject")
            openapiFields.add("consent")
            openapiFields.add("awaitingProof")
            openapiFields.add("customSubject")
            openapiFields.add("topbar")
            openapiFields.add("overlaySubtitle")

            openapiRequiredFields.add("subject")
            openapiRequiredFields.add("consent")
            openapiRequiredFields.add("awaitingProof")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found.
        *
        * @param jsonElement JSON Element.
        * @throws IllegalArgumentException if the JSON is invalid with respect to [DataSourceMessages].
        */
        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Check if the json data is empty or null
            if (jsonElement == null) {
                // A null element is rejected with the full list of required keys, because this
                // class declares three of them.
                if (!DataSourceMessages.openapiRequiredFields.isEmpty()) { // has required fields but JSON count is zero
                    throw IllegalArgumentException("The required field(s) ${DataSourceMessages.openapiRequiredFields} in DataSourceMessages is not found in the empty JSON string")
                }
            }

            // Check if the JSON data contains all required field(s).
            for (requiredField in DataSourceMessages.openapiRequiredFields) {
                // A key sent as an explicit JSON null still counts as present here. Such a value
                // is rejected by the type checks below instead.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: $jsonElement")
                }
            }

            // Check if the JSON data matches the schema of DataSourceMessages properties.
            val obj = jsonElement!!.asJsonObject
            // All required keys are known to be present at this point, so get() on them needs no
            // null check.
            if (!obj.get("subject").isJsonPrimitive)
               throw IllegalArgumentException("Expected the field `subject` to be a primitive type in the JSON string but got `${obj.get("subject").toString()}`")
            if (!obj.get("consent").isJsonPrimitive)
               throw IllegalArgumentException("Expected the field `consent` to be a primitive type in the JSON string but got `${obj.get("consent").toString()}`")
            if (!obj.get("awaitingProof").isJsonPrimitive)
               throw IllegalArgumentException("Expected the field `awaitingProof` to be a primitive type in the JSON string but got `${obj.get("awaitingProof").toString()}`")
            // An optional field may be absent or an explicit null. Only a present, non-null value
            // has to be a primitive.
            if (obj["customSubject"] != null && !obj["customSubject"].isJsonNull && !obj.get("customSubject").isJsonPrimitive)
               throw IllegalArgumentException("Expected the field `customSubject` to be a primitive type in the JSON string but got `${obj.get("customSubject").toString()}`")
            if (obj["topbar"] != null && !obj["topbar"].isJsonNull && !obj.get("topbar").isJsonPrimitive)
               throw IllegalArgumentException("Expected the field `topbar` to be a primitive type in the JSON string but got `${obj.get("topbar").toString()}`")
            if (obj["overlaySubtitle"] != null && !obj["overlaySubtitle"].isJsonNull && !obj.get("overlaySubtitle").isJsonPrimitive)
               throw IllegalArgumentException("Expected the field `overlaySubtitle` to be a primitive type in the JSON string but got `${obj.get("overlaySubtitle").toString()}`")
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null for any other type lets Gson fall through to the remaining factories.
           if (!DataSourceMessages::class.java.isAssignableFrom(type.rawType)) {
               return null
           }

           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // The delegate adapter skips this factory, so it binds with Gson's default handling
           // without recursing into the adapter returned below.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(DataSourceMessages::class.java))

           // nullSafe turns a JSON null into a null result, and a null value into JSON null,
           // without calling validation.
           return object : TypeAdapter<DataSourceMessages>() {
               override fun write(out: JsonWriter, value: DataSourceMessages) {
                   // Writing does no validation. The value goes out as the delegate's default
                   // tree.
                   val obj = thisAdapter.toJsonTree(value).asJsonObject

                   elementAdapter.write(out, obj)
               }

               override fun read(jsonReader: JsonReader): DataSourceMessages {
                   // The whole element is buffered first so it can be checked before any object is
                   // built from it.
                   val jsonElement = elementAdapter.read(jsonReader)
                   validateJsonElement(jsonElement)

                   // Binding runs only after validation has passed, so every required key is
                   // present and holds a primitive.
                   return thisAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
        }
    }
}
