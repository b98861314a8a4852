package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * @param actualInstance An instance of the actual oneOf child schema.
 */
data class IxbelioConnection (
    var actualInstance: Any? = null
) {

    companion object {

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IOException if the JSON Element is invalid with respect to IxbelioConnection
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element fails with IllegalArgumentException, not with the IOException used
            // for a schema mismatch.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }
            // Both child schemas are always tried, even after the first passes, so input matching
            // both is rejected rather than taken as the first.
            var match = 0
            val errorMessages = mutableListOf<String>()
            // validate the json string with IxbelioConnectionAuto
            try {
                IxbelioConnectionAuto.validateJsonElement(jsonElement)
                // IxbelioConnectionAuto has passed the validation, count it as a match.
                match++
            } catch (e: Exception) {
                // Failures are collected instead of rethrown, so the final message lists why each
                // schema was rejected.
                errorMessages.add("Validation for IxbelioConnectionAuto failed with `%s`.".format(e.message))
            }
            // validate the json string with IxbelioConnectionManual
            try {
                IxbelioConnectionManual.validateJsonElement(jsonElement)
                // IxbelioConnectionManual has passed the validation, count it as a match.
                match++
            } catch (e: Exception) {
                errorMessages.add("Validation for IxbelioConnectionManual failed with `%s`.".format(e.message))
            }

            // exactly one schema must match
            if (match == 1) {
                return
            }

            // Reached with match 0, where neither schema fits, or match 2, where both fit. Either
            // result is ambiguous for a oneOf.
            throw IOException("Failed validation for IxbelioConnection: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s".format(match, errorMessages, jsonElement.toString()))
        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @kotlin.Suppress("UNCHECKED_CAST")
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson ask later factories, so this factory only handles
            // IxbelioConnection.
            if (!IxbelioConnection::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)
            // Delegate adapters come from factories registered after this one, so the lookup
            // cannot hand back the adapter being built here.
            val adapterIxbelioConnectionAuto = gson.getDelegateAdapter(this, TypeToken.get(IxbelioConnectionAuto::class.java))
            val adapterIxbelioConnectionManual = gson.getDelegateAdapter(this, TypeToken.get(IxbelioConnectionManual::class.java))


            return object : TypeAdapter<IxbelioConnection>() {
                override fun write(out: JsonWriter, value: IxbelioConnection?) {
                    // A null wrapper and a wrapper with no instance both write JSON null.
                    if (value?.actualInstance == null) {
                        jsonElementAdapter.write(out, null)
                        return
                    }


                    // check if the actual instance is of the type `IxbelioConnectionAuto`
                    if (value.actualInstance is IxbelioConnectionAuto) {
                        val jsonTree = adapterIxbelioConnectionAuto.toJsonTree(value.actualInstance as IxbelioConnectionAuto)
                        jsonElementAdapter.write(out, jsonTree)
                        return
                    }
                    // check if the actual instance is of the type `IxbelioConnectionManual`
                    if (value.actualInstance is IxbelioConnectionManual) {
                        val jsonTree = adapterIxbelioConnectionManual.toJsonTree(value.actualInstance as IxbelioConnectionManual)
                        jsonElementAdapter.write(out, jsonTree)
                        return
                    }
                    // Any instance other than the two child types cannot be written.
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: IxbelioConnectionAuto, IxbelioConnectionManual")

                }

                override fun read(jsonReader: JsonReader): IxbelioConnection {
                    // nullSafe has already consumed a JSON null, so this element is never null
                    // here.
                    val jsonElement = jsonElementAdapter.read(jsonReader)

                    // This is only a placeholder. It is used only when exactly one validation
                    // below has replaced it.
                    var actualAdapter: TypeAdapter<*> = jsonElementAdapter

                    var match = 0
                    val errorMessages = mutableListOf<String>()

                    // check if the JSON can be deserialized to IxbelioConnectionAuto
                    try {
                        // validate the JSON object to see if any exception is thrown
                        IxbelioConnectionAuto.validateJsonElement(jsonElement)
                        actualAdapter = adapterIxbelioConnectionAuto
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for IxbelioConnectionAuto failed with `%s`.".format(e.message))
                    }

                    // check if the JSON can be deserialized to IxbelioConnectionManual
                    try {
                        // validate the JSON object to see if any exception is thrown
                        IxbelioConnectionManual.validateJsonElement(jsonElement)
                        // If both schemas pass, this overwrites the Auto adapter, but match is
                        // then 2 and the result is rejected.
                        actualAdapter = adapterIxbelioConnectionManual
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for IxbelioConnectionManual failed with `%s`.".format(e.message))
                    }

                    if (match == 1) {
                        val ret = IxbelioConnection()
                        // The chosen child is built from the same tree that was validated, so the
                        // stream is read only once.
                        ret.actualInstance = actualAdapter.fromJsonTree(jsonElement)
                        return ret
                    }

                    throw IOException("Failed deserialization for IxbelioConnection: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s".format(match, errorMessages, jsonElement.toString()))
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
