/*
 * Models a data source record and checks its JSON before Gson binds it to the class.
 * validateJsonElement looks at a raw JsonElement: it checks that the required keys are present and
 * that scalars and arrays have the right shape. It also checks the status string against the enum
 * and hands nested objects and array items to their own validators. CustomTypeAdapterFactory reads
 * each incoming value into a tree, runs that validation, and only then binds it through Gson's
 * delegate adapter; writing skips validation.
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
import java.util.UUID

/**
 * The ten parameters without defaults match openapiRequiredFields; logo, formatId and fromVersion
 * default to null and are the only optional keys.
 */
data class DataSource (

    @SerializedName("id")
    val id: UUID,

    @SerializedName("name")
    val name: String,

    @SerializedName("platformName")
    val platformName: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("status")
    val status: DataSource.Status,

    @SerializedName("confirmBeforeSharing")
    val confirmBeforeSharing: Boolean,

    @SerializedName("messages")
    val messages: DataSourceMessages,

    @SerializedName("config")
    val config: StepsConfig,

    @SerializedName("inputs")
    val inputs: kotlin.collections.List<ProofRequestInput>,

    @SerializedName("outputs")
    val outputs: kotlin.collections.List<IxbelioOutput>,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("formatId")
    val formatId: UUID? = null,

    @SerializedName("fromVersion")
    val fromVersion: String? = null

) {

    /**
     * Values: Draft,Publishing,Releasing,Available,Deleted
     */

    enum class Status(val value: kotlin.String){

        /**
         * Gson maps these JSON strings to the constants, while the validator matches the same
         * strings through the value property, so the two must stay equal.
         */
        @SerializedName(value = "Draft")
        Draft("Draft"),

        @SerializedName(value = "Publishing")
        Publishing("Publishing"),

        @SerializedName(value = "Releasing")
        Releasing("Releasing"),

        @SerializedName(value = "Available")
        Available("Available"),

        @SerializedName(value = "Deleted")
        Deleted("Deleted");

    }

    /**
     * The validator reads openapiRequiredFields on every call, and it is a var, so any change to
     * it changes what every later read requires.
     */
    companion object {

        /**
         * All JSON field names of this model.
         */
        var openapiFields: HashSet<String> =  hashSetOf("id", "name", "platformName", "description", "status", "confirmBeforeSharing", "messages", "config", "inputs", "outputs", "logo", "formatId", "fromVersion")

        /**
         * List of class fields that are required.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf("id", "name", "platformName", "description", "status", "confirmBeforeSharing", "messages", "config", "inputs", "outputs")

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON is invalid
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element with a non-empty required set throws here and lists every required
            // name at once.
            if (jsonElement == null) {
                if (!DataSource.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${DataSource.openapiRequiredFields} in DataSource is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties are present in the JSON string
            for (requiredField in DataSource.openapiRequiredFields) {
                // asJsonObject throws if the element is not an object. get returns null only for
                // an absent key, so {"id": null} passes this loop and then fails the primitive
                // check on id, because JsonNull is not a primitive.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }
            jsonElement!!.asJsonObject.let {
                // Only the JSON kind is checked: a number or boolean id passes here, and a badly
                // formed UUID string only fails later, when fromJsonTree converts it.
                if(!it.get("id").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `id` to be a primitive type in the JSON string but got `${it.get("id").toString()}`")
                }

                if(!it.get("name").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${it.get("name").toString()}`")
                }

                if(!it.get("platformName").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `platformName` to be a primitive type in the JSON string but got `${it.get("platformName").toString()}`")
                }

                if(!it.get("description").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `description` to be a primitive type in the JSON string but got `${it.get("description").toString()}`")
                }

                // validate the required field `status`
                if (!it.get("status").isJsonPrimitive) {
                    // The primitive check must come before the enum lookup, because the asString
                    // call there would throw on an object or array. For example, "Pending" passes
                    // this check but matches no constant's value and throws below.
                    throw IllegalArgumentException("Expected the field `status` to be a primitive type in the JSON string but got `${it.get("status").toString()}`")
                }

                // validate the required field `status`
                DataSource.Status.values().firstOrNull { x -> x.value == it.get("status").asString } ?:
                    throw IllegalArgumentException("Expected the field `status` to be valid `Status` enum value in the JSON string but got `${it.get("status").toString()}`")

                // validate the required field `messages`
                DataSourceMessages.validateJsonElement(it.get("messages"))
                // validate the required field `config`
                StepsConfig.validateJsonElement(it.get("config"))
                // ensure the json data is an array
                if (!it.get("inputs").isJsonArray) {
                    // Arrays are checked for kind first, so the indexed loop below can call
                    // getAsJsonArray without a cast failure.
                    throw IllegalArgumentException("Expected the field `inputs` to be an array in the JSON string but got `${it.get("inputs").toString()}`")
                }

                // validate the required field `inputs` (array)
                for (i in 0 until it.getAsJsonArray("inputs").size()) {
                    // Each element is validated in index order and the first bad element throws;
                    // an empty inputs array passes with no element checks.
                    ProofRequestInput.validateJsonElement(it.getAsJsonArray("inputs")[i])
                };
                // ensure the json data is an array
                if (!it.get("outputs").isJsonArray) {
                    throw IllegalArgumentException("Expected the field `outputs` to be an array in the JSON string but got `${it.get("outputs").toString()}`")
                }

                // validate the required field `outputs` (array)
                for (i in 0 until it.getAsJsonArray("outputs").size()) {
                    // Same rule as inputs: the first invalid output stops validation, and an empty
                    // array is accepted.
                    IxbelioOutput.validateJsonElement(it.getAsJsonArray("outputs")[i])
                };
                // An optional field passes when it is absent or explicitly JSON null; only an
                // object or array value is rejected.
                if ((it.get("logo") != null && !it.get("logo").isJsonNull) && !it.get("logo").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `logo` to be a primitive type in the JSON string but got `${it.get("logo").toString()}`")
                }

                if ((it.get("formatId") != null && !it.get("formatId").isJsonNull) && !it.get("formatId").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `formatId` to be a primitive type in the JSON string but got `${it.get("formatId").toString()}`")
                }

                if ((it.get("fromVersion") != null && !it.get("fromVersion").isJsonNull) && !it.get("fromVersion").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `fromVersion` to be a primitive type in the JSON string but got `${it.get("fromVersion").toString()}`")
                }
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null makes Gson ask its other factories, so this adapter only handles
            // DataSource and its subtypes.
            if (!DataSource::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'DataSource' and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter returns the adapter Gson would use if this factory were skipped,
            // so reading and writing through it cannot recurse back into this factory.
            val thisAdapter = gson.getDelegateAdapter(
                    this@CustomTypeAdapterFactory,
                    TypeToken.get(DataSource::class.java)
            )

            // The cast is unchecked, but the check at the top guarantees T is assignable to
            // DataSource. nullSafe writes and reads JSON null itself, so read and write never
            // receive null.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<DataSource>() {
                override fun write(out: JsonWriter, value: DataSource) {
                    // Writing converts the value to a tree with the delegate and writes that tree
                    // unchanged; nothing is validated on output.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): DataSource {
                    // The whole object is buffered as a tree first, because validation needs
                    // random access to its keys before any binding happens.
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    // Binding happens only after validation returns without throwing, so a bad key
                    // shape never reaches the reflective adapter.
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
