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
 * @param actualInstance An instance of the actual schema, usually certain subtype of a `oneOf` or `anyOf` schema.
 * Only one property can be set at a given time.
 */
data class EstimateResponseSize (
    var actualInstance: Any? = null
) {

    /**
     * Custom adapter for deserializing [EstimateResponseSize] using [TypeAdapterFactory] mechanism.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        
        /**
         * Claims EstimateResponseSize and its subtypes. For every other type it returns null so
         * Gson moves on to the next factory.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Check that the type that the adapter is bound to is `EstimateResponseSize` or a subtype of it.
            // This check avoids possible `ClassCastExceptions` later.
            
            // Check if `T` is a type of `EstimateResponseSize`; supertypes such as interfaces and Any are not claimed
            if (!EstimateResponseSize::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            
            // Get delegate adapter for `JsonElement` because it is used in this adapter factory
            // `JsonElement` is used to store JSON string as JSON object temporarilty for further validation
            // The delegate adapter for `JsonElement` will ensure that the JSON string maps to it correctly
            val elementAdapter = gson.getAdapter(JsonElement::class.java)

            
            // Get delegate adapters for `T`'s subtypes classes that will be used to deserialize input stream depending on a type of received object
            val adapterEstimateResponseSizeAuto = gson.getDelegateAdapter(this, TypeToken.get(EstimateResponseSizeAuto::class.java))
            // getDelegateAdapter skips this factory and looks up an adapter for each concrete
            // subtype in the other registered factories.
            val adapterEstimateResponseSizeManual = gson.getDelegateAdapter(this, TypeToken.get(EstimateResponseSizeManual::class.java))
            val adapterEstimateResponseSizeMax = gson.getDelegateAdapter(this, TypeToken.get(EstimateResponseSizeMax::class.java))

            // Because of nullSafe() below, a top-level JSON null becomes null without calling
            // read, and a null value is written as JSON null.
            return object : TypeAdapter<EstimateResponseSize>() {
                override fun write(out: JsonWriter, value: EstimateResponseSize?) {
                    // Check that the value does exist
                    if (value?.actualInstance == null) {
                        // Write null value
                        elementAdapter.write(out, null)
                        // A wrapper with no actualInstance is written as JSON null, not as an
                        // empty object.
                        return
                    }
                    
                    
                    
                    
                    // Check if the actual instance is of `EstimateResponseSizeAuto` type
                    if (value.actualInstance is EstimateResponseSizeAuto) {
                        // The branches are tried in order and the first matching type wins. The
                        // three subtypes are separate data classes, so only one branch can match.
                        val element = adapterEstimateResponseSizeAuto.toJsonTree(value.actualInstance as EstimateResponseSizeAuto)
                        elementAdapter.write(out, element)
                        return
                    }
                    
                    // Check if the actual instance is of `EstimateResponseSizeManual` type
                    if (value.actualInstance is EstimateResponseSizeManual) {
                        val element = adapterEstimateResponseSizeManual.toJsonTree(value.actualInstance as EstimateResponseSizeManual)
                        elementAdapter.write(out, element)
                        return
                    }
                    
                    // Check if the actual instance is of `EstimateResponseSizeMax` type
                    if (value.actualInstance is EstimateResponseSizeMax) {
                        val element = adapterEstimateResponseSizeMax.toJsonTree(value.actualInstance as EstimateResponseSizeMax)
                        elementAdapter.write(out, element)
                        return
                    }
                    
                    // Any other actualInstance, for example a String, cannot be written and fails
                    // here instead of being written reflectively.
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: EstimateResponseSizeAuto, EstimateResponseSizeManual, EstimateResponseSizeMax")
                }

                // The stream is buffered into a tree first because a JsonReader can be consumed
                // only once, and each validator below must inspect the same input.
                override fun read(jsonReader: JsonReader): EstimateResponseSize {
                    // Read `jsonReader` into `JsonElement`.
                    // This is needed for an early validation and checking the input stream.
                    val element = elementAdapter.read(jsonReader)

                    // Define variable for storing selected delegate adapter that will be used for deserialization
                    var selectedAdapter: TypeAdapter<*> = elementAdapter

                    // Define list of errors that occurred during validation
                    val errors = mutableListOf<String>()

                    // Define matchCount for tracking the number of valid subtypes found during validation
                    var matchCount = 0
                    
                    
                    // Try to validate the JSON element against the `EstimateResponseSizeAuto` type
                    try {
                        // A validator signals a mismatch by throwing. The exception is caught so
                        // every schema is still tried, and matchCount counts how many accepted the
                        // input.
                        EstimateResponseSizeAuto.validateJsonElement(element)
                        matchCount++
                        selectedAdapter = adapterEstimateResponseSizeAuto

                    } catch (e: Exception) {
                        // Every rejection is recorded so the final error can show why each schema
                        // failed.
                        errors.add(String.format("Deserialization for EstimateResponseSizeAuto failed with `%s`.", e.message))
                    }
                    
                    // Try to validate the JSON element against the `EstimateResponseSizeManual` type
                    try {
                        EstimateResponseSizeManual.validateJsonElement(element)
                        matchCount++
                        selectedAdapter = adapterEstimateResponseSizeManual

                    } catch (e: Exception) {
                        errors.add(String.format("Deserialization for EstimateResponseSizeManual failed with `%s`.", e.message))
                    }
                    
                    // Try to validate the JSON element against the `EstimateResponseSizeMax` type
                    try {
                        EstimateResponseSizeMax.validateJsonElement(element)
                        matchCount++
                        selectedAdapter = adapterEstimateResponseSizeMax

                    } catch (e: Exception) {
                        errors.add(String.format("Deserialization for EstimateResponseSizeMax failed with `%s`.", e.message))
                    }

                    // If exactly one type was matched, return the deserialized object.
                    if (matchCount == 1) {
                        // The instance is built only when exactly one schema accepted the input.
                        // selectedAdapter then holds that schema's adapter. If two schemas both
                        // accept the same JSON, the input is rejected instead of one being picked.
                        val newEstimateResponseSize = EstimateResponseSize()
                        // Set the actual instance of the new `EstimateResponseSize` object.
                        // The deserialization is delegated to the selected adapter.
                        newEstimateResponseSize.actualInstance = selectedAdapter.fromJsonTree(element)
                        return newEstimateResponseSize
                    }

                    // If no type matched or multiple types matched, throw an error with matching details.
                    throw IOException(
                        String.format(
                            "Failed deserialization for EstimateResponseSize: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", matchCount, errors, element.toString()
                        )
                    )
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IOException if the JSON Element is invalid with respect to EstimateResponseSize
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A missing element raises IllegalArgumentException, while a schema mismatch raises
            // IOException.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }
            
            // Validate the oneOf schemas in order.
            // Collect errors and track matching types (should be exactly one).
            val errors = mutableListOf<String>()
            var matchCount = 0

            // Validate against `EstimateResponseSizeAuto` schema
            try {
                EstimateResponseSizeAuto.validateJsonElement(jsonElement)
                matchCount++
            } catch (e: Exception) {
                errors.add(String.format("Validation for EstimateResponseSizeAuto failed with `%s`.", e.message))
            }

            // Validate against `EstimateResponseSizeManual` schema
            try {
                EstimateResponseSizeManual.validateJsonElement(jsonElement)
                matchCount++
            } catch (e: Exception) {
                errors.add(String.format("Validation for EstimateResponseSizeManual failed with `%s`.", e.message))
            }

            // Validate against `EstimateResponseSizeMax` schema
            try {
                EstimateResponseSizeMax.validateJsonElement(jsonElement)
                matchCount++
            } catch (e: Exception) {
                errors.add(String.format("Validation for EstimateResponseSizeMax failed with `%s`.", e.message))
            }

            // Throw an error if:
            // - No oneOf schemas matched (matchCount == 0), or
            // - Multiple oneOf schemas matched (matchCount > 1).
            if (matchCount != 1) {
                // Same exactly-one rule as read, but nothing is deserialized. Zero matches and
                // multiple matches are both rejected.
                throw IOException(
                    String.format(
                        "Failed validation for EstimateResponseSize: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", matchCount, errors, jsonElement.toString()
                    )
                )
            }
        }
    }
}
