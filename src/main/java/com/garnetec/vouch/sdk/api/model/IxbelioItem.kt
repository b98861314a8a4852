/*
 * Maps one JSON item with ten keys and three string-backed enums, and validates the JSON before
 * Gson binds the object. Reading goes through CustomTypeAdapterFactory: the incoming JSON is first
 * parsed into a JsonElement tree. validateJsonElement then checks required keys, value types and
 * enum spellings, and hands each outputs entry, the tweaks value and each redaction entry to those
 * types' own validators. Only after that does Gson's reflective delegate build the IxbelioItem.
 * Writing skips validation and serializes through the same delegate, while the companion's key
 * sets are filled once in its init block before any validation can read them.
 */
package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The four properties without defaults are the keys listed in openapiRequiredFields. Gson's
 * reflective delegate does not enforce Kotlin nullability, so when reading through
 * CustomTypeAdapterFactory, validateJsonElement is what stops JSON lacking these keys from
 * producing an object with null in these non-null properties.
 */
data class IxbelioItem(
    @com.google.gson.annotations.SerializedName("urlFilter")
    val urlFilter: String,
    @com.google.gson.annotations.SerializedName("method")
    val method: Method,
    @com.google.gson.annotations.SerializedName("outputs")
    val outputs: List<IxbelioOutput>,
    @com.google.gson.annotations.SerializedName("tweaks")
    val tweaks: IxbelioItemTweaks,
    @com.google.gson.annotations.SerializedName("label")
    val label: String? = null,
    @com.google.gson.annotations.SerializedName("ixbelioMode")
    val ixbelioMode: IxbelioMode? = null,
    @com.google.gson.annotations.SerializedName("redaction")
    val redaction: List<RedactionItem>? = null,
    @com.google.gson.annotations.SerializedName("acceptEncoding")
    val acceptEncoding: AcceptEncoding? = null,
    @com.google.gson.annotations.SerializedName("requestBodyJsonPathFilter")
    val requestBodyJsonPathFilter: String? = null,
    @com.google.gson.annotations.SerializedName("responseBodyJsonPathFilter")
    val responseBodyJsonPathFilter: String? = null,
) {
    /**
     * Values: GET,POST,PUT,DELETE,PATCH,WSS
     */
    enum class Method(val value: String) {

        /**
         * Gson maps each constant by its SerializedName string, while validateJsonElement compares
         * against value, so a new constant needs both set to the same spelling. The comparison is
         * case-sensitive, so "get" is rejected even though GET exists.
         */
        @com.google.gson.annotations.SerializedName("GET")
        GET("GET"),

        @com.google.gson.annotations.SerializedName("POST")
        POST("POST"),

        @com.google.gson.annotations.SerializedName("PUT")
        PUT("PUT"),

        @com.google.gson.annotations.SerializedName("DELETE")
        DELETE("DELETE"),

        @com.google.gson.annotations.SerializedName("PATCH")
        PATCH("PATCH"),

        @com.google.gson.annotations.SerializedName("WSS")
        WSS("WSS"),
    }

    /**
     * Values: proxy,mpc
     */
    enum class IxbelioMode(val value: String) {

        @com.google.gson.annotations.SerializedName("proxy")
        proxy("proxy"),

        @com.google.gson.annotations.SerializedName("mpc")
        mpc("mpc"),
    }

    /**
     * Values: gzip,identity
     */
    enum class AcceptEncoding(val value: String) {

        @com.google.gson.annotations.SerializedName("gzip")
        gzip("gzip"),

        @com.google.gson.annotations.SerializedName("identity")
        identity("identity"),
    }

    /**
     * Gson consults this factory for every type, so it must answer only for IxbelioItem and
     * leave all others to the remaining factories.
     */
    internal class CustomTypeAdapterFactory : TypeAdapterFactory {
        /**
         * IxbelioItem is a final data class, so the only raw type that passes the check below is
         * IxbelioItem itself, which is what lets the unchecked cast to TypeAdapter<T> at the end
         * hold.
         */
        override fun <T> create(
            gson: Gson,
            type: TypeToken<T>,
        ): TypeAdapter<T>? {
            // Subtypes also pass here, but both adapters are built for IxbelioItem itself, so
            // subclass-only fields are neither written nor read.
            if (!IxbelioItem::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'IxbelioItem' and its subtypes
            }
            // Reads and writes arbitrary JSON as a tree, so read can inspect the whole object
            // before any binding happens.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Passing this factory makes Gson return the next adapter in line for IxbelioItem,
            // normally the reflective one. Asking gson.getAdapter instead would hand back this
            // factory's adapter again, so read would end up calling itself.
            val delegateAdapter =
                gson.getDelegateAdapter(this, TypeToken.get(IxbelioItem::class.java))

            return object : TypeAdapter<IxbelioItem>() {
                override fun write(out: JsonWriter, value: IxbelioItem) {
                    // Writing performs no validation: the delegate turns the value into a tree,
                    // which is then written as is, so an object built in code is emitted whatever
                    // its contents.
                    val obj = delegateAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                // nullSafe() below answers a JSON null token with null before this runs, so
                // validateJsonElement only sees non-null values from here. A validation failure
                // propagates as IllegalArgumentException and no IxbelioItem is created.
                override fun read(jsonReader: JsonReader): IxbelioItem {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return delegateAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to IxbelioItem
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // openapiRequiredFields holds four keys once the companion init has run, so a null
            // element always ends in this exception, and its message lists those keys.
            if (jsonElement == null) {
                if (!IxbelioItem.Companion.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in IxbelioItem is not found in the empty JSON string",
                            IxbelioItem.Companion.openapiRequiredFields.toString(),
                        ),
                    )
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in IxbelioItem.Companion.openapiRequiredFields) {
                // Only a missing key fails here; a key present with JSON null passes and is caught
                // later by the type checks for urlFilter, method and outputs. If the element is
                // not a JSON object at all, asJsonObject throws Gson's IllegalStateException
                // rather than IllegalArgumentException.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field `%s` is not found in the JSON string: %s",
                            requiredField,
                            jsonElement.toString(),
                        ),
                    )
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            if (!jsonObj.get("urlFilter").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `urlFilter` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("urlFilter").toString(),
                    ),
                )
            }
            // The type is checked before the enum match so that asString is only called on a
            // primitive. A number such as 3 is a primitive, reads as "3" and then fails the Method
            // match.
            if (!jsonObj.get("method").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `method` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("method").toString(),
                    ),
                )
            }
            // validate the json data is one of the `Method` values
            if (Method.values().none { it.value == jsonObj.get("method").asString }) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `method` to be valid `Method` enum value in the JSON string but got `%s`",
                        jsonObj.get("method").toString(),
                    ),
                )
            }

            // ensure the json data is an array
            if (!jsonObj.get("outputs").isJsonArray) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `outputs` to be an array in the JSON string but got `%s`",
                        jsonObj.get("outputs").toString(),
                    ),
                )
            }

            // An empty outputs array passes with zero iterations, and the first element that fails
            // IxbelioOutput's own rules stops validation. The tweaks value that follows is passed
            // on without a local null or type check, so how a JSON null tweaks value is handled
            // rests with IxbelioItemTweaks.validateJsonElement.
            val jsonArrayoutputs = jsonObj.getAsJsonArray("outputs")
            // validate the required field `outputs` (array)
            for (i in 0 until jsonArrayoutputs.size()) {
                IxbelioOutput.Companion.validateJsonElement(jsonArrayoutputs.get(i))
            }
            // validate the required field `tweaks`
            IxbelioItemTweaks.Companion.validateJsonElement(jsonObj.get("tweaks"))
            // validate the optional field `label` (String)
            if (jsonObj.get("label") != null && !jsonObj.get("label").isJsonNull) {
                // Absent and JSON null are both accepted for optional fields. isJsonPrimitive is
                // also true for numbers and booleans, so a label of 5 passes this check.
                if (!jsonObj.get("label").isJsonPrimitive) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `label` to be a primitive type in the JSON string but got `%s`",
                            jsonObj.get("label").toString(),
                        ),
                    )
                }
            }
            // validate the optional field ixbelioMode
            if (jsonObj.get("ixbelioMode") != null && !jsonObj.get("ixbelioMode").isJsonNull) {
                // This type check must come before the value check under the next guard, because
                // asString on an object or array would throw its own exception instead of
                // producing this message.
                if (!jsonObj.get("ixbelioMode").isJsonPrimitive) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `ixbelioMode` to be a primitive type in the JSON string but got `%s`",
                            jsonObj.get("ixbelioMode").toString(),
                        ),
                    )
                }
            }
            // validate the optional field `ixbelioMode`
            if (jsonObj.get("ixbelioMode") != null && !jsonObj.get("ixbelioMode").isJsonNull) {
                // Exact, case-sensitive match against IxbelioMode.value: "proxy" and "mpc" pass,
                // "Proxy" or "MPC" fail.
                if (IxbelioMode.values().none { it.value == jsonObj.get("ixbelioMode").asString }) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `ixbelioMode` to be valid `IxbelioMode` enum value in the JSON string but got `%s`",
                            jsonObj.get("ixbelioMode").toString(),
                        ),
                    )
                }
            }
            // validate the optional field `redaction` (array)
            if (jsonObj.get("redaction") != null && !jsonObj.get("redaction").isJsonNull) {
                val jsonArrayredaction = jsonObj.getAsJsonArray("redaction")
                if (jsonArrayredaction != null) {
                    // ensure the optional json data is an array if present
                    if (!jsonObj.get("redaction").isJsonArray) {
                        throw IllegalArgumentException(
                            String.format(
                                "Expected the field `redaction` to be an array in the JSON string but got `%s`",
                                jsonObj.get("redaction").toString(),
                            ),
                        )
                    }

                    // validate the optional field `redaction` (array)
                    for (i in 0 until jsonArrayredaction.size()) {
                        // Each redaction entry goes through RedactionItem's validator in order,
                        // and the first failure stops validation; an empty array passes.
                        RedactionItem.Companion.validateJsonElement(jsonArrayredaction.get(i))
                    }
                }
            }

            // check the field type and content
            if (jsonObj.get("acceptEncoding") != null && !jsonObj.get("acceptEncoding").isJsonNull) {
                // Same two-step pattern as ixbelioMode: primitive first, then an exact match
                // against AcceptEncoding.value, so "gzip" passes and "GZIP" or "br" fails.
                if (!jsonObj.get("acceptEncoding").isJsonPrimitive) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `acceptEncoding` to be a primitive type in the JSON string but got `%s`",
                            jsonObj.get("acceptEncoding").toString(),
                        ),
                    )
                }
            }
            // validate the optional field `acceptEncoding`
            if (jsonObj.get("acceptEncoding") != null && !jsonObj.get("acceptEncoding").isJsonNull) {
                if (AcceptEncoding.values().none { it.value == jsonObj.get("acceptEncoding").asString }) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `acceptEncoding` to be valid `AcceptEncoding` enum value in the JSON string but got `%s`",
                            jsonObj.get("acceptEncoding").toString(),
                        ),
                    )
                }
            }
            // validate the optional field requestBodyJsonPathFilter
            if (jsonObj.get("requestBodyJsonPathFilter") != null && !jsonObj.get("requestBodyJsonPathFilter").isJsonNull) {
                // Both JSON path filters are only checked for being primitives. Their text is not
                // parsed here, so a malformed path still passes validation.
                if (!jsonObj.get("requestBodyJsonPathFilter").isJsonPrimitive) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `requestBodyJsonPathFilter` to be a primitive type in the JSON string but got `%s`",
                            jsonObj.get("requestBodyJsonPathFilter").toString(),
                        ),
                    )
                }
            }
            // validate the optional field responseBodyJsonPathFilter
            if (jsonObj.get("responseBodyJsonPathFilter") != null && !jsonObj.get("responseBodyJsonPathFilter").isJsonNull) {
                if (!jsonObj.get("responseBodyJsonPathFilter").isJsonPrimitive) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `responseBodyJsonPathFilter` to be a primitive type in the JSON string but got `%s`",
                            jsonObj.get("responseBodyJsonPathFilter").toString(),
                        ),
                    )
                }
            }
        }

        /**
         * Lists all ten JSON keys the model maps. Companion initializers run in source order, so
         * this set is already constructed when the init block below adds to it.
         */
        var openapiFields: HashSet<String> = HashSet()
        /**
         * Has no initializer and is assigned in init. validateJsonElement reads it both for the
         * null case and for the presence loop, so a key added here becomes mandatory on every
         * read.
         */
        var openapiRequiredFields: HashSet<String>

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("urlFilter")
            openapiFields.add("method")
            openapiFields.add("outputs")
            openapiFields.add("tweaks")
            openapiFields.add("label")
            openapiFields.add("ixbelioMode")
            openapiFields.add("redaction")
            openapiFields.add("acceptEncoding")
            openapiFields.add("requestBodyJsonPathFilter")
            openapiFields.add("responseBodyJsonPathFilter")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields = HashSet<String>()
            // These four keys match the constructor properties that have no default value.
            openapiRequiredFields.add("urlFilter")
            openapiRequiredFields.add("method")
            openapiRequiredFields.add("outputs")
            openapiRequiredFields.add("tweaks")
        }
    }
}
