/*
 * Lets Gson write and parse a value that must be exactly one of eight redaction schema types, held
 * untyped in actualInstance. The nested factory builds an adapter that serializes by dispatching
 * on the runtime type of actualInstance. It parses by reading one JSON tree, running each schema's
 * validateJsonElement on it, and converting the tree with the adapter of the single schema that
 * accepted it. The companion validateJsonElement repeats the same counting without building an
 * object. Parsing and validation both fail with an IOException unless exactly one of the eight
 * schemas matches.
 */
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
 * oneOf wrapper for the redaction schemas.
 *
 * @property actualInstance the instance of whichever oneOf schema this item holds
 */
data class RedactionItem(

    var actualInstance: Any? = null

) {

    /**
     * Gson only uses this factory once it is registered on a GsonBuilder; it then supplies the
     * adapter for RedactionItem and for any subclass of it.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {

        /**
         * Returning null for unrelated types tells Gson to try its other factories, so this
         * factory never handles the eight schema classes themselves.
         */
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!RedactionItem::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            // The JsonElement adapter moves whole trees to and from the stream, so write and read
            // work on complete trees rather than on tokens.
            val elementTypeAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory and asks the rest of Gson's chain for each
            // schema's adapter. The casts are unchecked and rely on Gson returning an adapter of
            // the requested type.
            val adapterRedactRequestHeaders = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestHeaders::class.java)) as TypeAdapter<RedactRequestHeaders>
            val adapterRedactRequestHeadersExcept = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestHeadersExcept::class.java)) as TypeAdapter<RedactRequestHeadersExcept>
            val adapterRedactRequestUrlQueryParam = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestUrlQueryParam::class.java)) as TypeAdapter<RedactRequestUrlQueryParam>
            val adapterRedactRequestUrlQueryParamExcept = gson.getDelegateAdapter(this, TypeToken.get(RedactRequestUrlQueryParamExcept::class.java)) as TypeAdapter<RedactRequestUrlQueryParamExcept>
            val adapterRedactResponseHeaders = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseHeaders::class.java)) as TypeAdapter<RedactResponseHeaders>
            val adapterRedactResponseHeadersExcept = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseHeadersExcept::class.java)) as TypeAdapter<RedactResponseHeadersExcept>
            val adapterRedactResponseJsonBody = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseJsonBody::class.java)) as TypeAdapter<RedactResponseJsonBody>
            val adapterRedactResponseJsonBodyExcept = gson.getDelegateAdapter(this, TypeToken.get(RedactResponseJsonBodyExcept::class.java)) as TypeAdapter<RedactResponseJsonBodyExcept>

            // nullSafe wraps the adapter so that a null RedactionItem is written as JSON null, and
            // a JSON null is read back as a null RedactionItem without calling read.
            return object : TypeAdapter<RedactionItem>() {
                override fun write(out: JsonWriter, value: RedactionItem?) {
                    // An item whose actualInstance is null is also written as JSON null, so
                    // reading that output back gives a null RedactionItem rather than an empty
                    // one. The is-branches are tested in order and the first matching type decides
                    // which adapter is used.
                    when (value?.actualInstance) {
                        null -> elementTypeAdapter.write(out, null)
                        is RedactRequestHeaders -> {
                            // The explicit cast is needed because actualInstance is a mutable
                            // property, which Kotlin will not smart-cast after the is-check.
                            val jsonElement = adapterRedactRequestHeaders.toJsonTree(value.actualInstance as RedactRequestHeaders)
                            elementTypeAdapter.write(out, jsonElement)
                        }
                        is RedactRequestHeadersExcept -> {
                            val jsonElement = adapterRedactRequestHeadersExcept.toJsonTree(value.actualInstance as RedactRequestHeadersExcept)
                            elementTypeAdapter.write(out, jsonElement)
                        }
                        is RedactRequestUrlQueryParam -> {
                            val jsonElement = adapterRedactRequestUrlQueryParam.toJsonTree(value.actualInstance as RedactRequestUrlQueryParam)
                            elementTypeAdapter.write(out, jsonElement)
                        }
                        is RedactRequestUrlQueryParamExcept -> {
                            val jsonElement = adapterRedactRequestUrlQueryParamExcept.toJsonTree(value.actualInstance as RedactRequestUrlQueryParamExcept)
                            elementTypeAdapter.write(out, jsonElement)
                        }
                        is RedactResponseHeaders -> {
                            val jsonElement = adapterRedactResponseHeaders.toJsonTree(value.actualInstance as RedactResponseHeaders)
                            elementTypeAdapter.write(out, jsonElement)
                        }
                        is RedactResponseHeadersExcept -> {
                            val jsonElement = adapterRedactResponseHeadersExcept.toJsonTree(value.actualInstance as RedactResponseHeadersExcept)
                            elementTypeAdapter.write(out, jsonElement)
                        }
                        is RedactResponseJsonBody -> {
                            val jsonElement = adapterRedactResponseJsonBody.toJsonTree(value.actualInstance as RedactResponseJsonBody)
                            elementTypeAdapter.write(out, jsonElement)
                        }
                        is RedactResponseJsonBodyExcept -> {
                            val jsonElement = adapterRedactResponseJsonBodyExcept.toJsonTree(value.actualInstance as RedactResponseJsonBodyExcept)
                            elementTypeAdapter.write(out, jsonElement)
                        }
                        else -> throw IOException("Failed to serialize as the type doesn't match oneOf schemas: RedactRequestHeaders, RedactRequestHeadersExcept, RedactRequestUrlQueryParam, RedactRequestUrlQueryParamExcept, RedactResponseHeaders, RedactResponseHeadersExcept, RedactResponseJsonBody, RedactResponseJsonBodyExcept")
                    }
                }

                // The input is parsed once into a tree, so all eight validators and the final
                // conversion see the same element without re-reading the stream.
                override fun read(jsonReader: JsonReader): RedactionItem {
                    val jsonObject = elementTypeAdapter.read(jsonReader)
                    // match counts the schemas whose validator accepted the tree; errorMessages
                    // collects one entry for each schema that rejected it.
                    var match = 0
                    val errorMessages = ArrayList<String>()
                    // After the checks this holds the adapter of the last schema that matched. The
                    // initial JsonElement adapter only remains when nothing matched, and in that
                    // case the code throws instead of using it.
                    var actualAdapter: TypeAdapter<*> = elementTypeAdapter

                    // Deserialize RedactRequestHeaders
                    try {
                        // validate the JSON object to see if any exception is thrown
                        RedactRequestHeaders.validateJsonElement(jsonObject)
                        // This line is reached only when the validator returned without throwing.
                        // Any exception type counts as a rejection, because the catch takes
                        // Exception.
                        actualAdapter = adapterRedactRequestHeaders
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for RedactRequestHeaders failed with `%s`.".format(e.message))
                    }

                    // Deserialize RedactRequestHeadersExcept
                    try {
                        // validate the JSON object to see if any exception is thrown
                        RedactRequestHeadersExcept.validateJsonElement(jsonObject)
                        actualAdapter = adapterRedactRequestHeadersExcept
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for RedactRequestHeadersExcept failed with `%s`.".format(e.message))
                    }

                    // Deserialize RedactRequestUrlQueryParam
                    try {
                        // validate the JSON object to see if any exception is thrown
                        RedactRequestUrlQueryParam.validateJsonElement(jsonObject)
                        actualAdapter = adapterRedactRequestUrlQueryParam
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for RedactRequestUrlQueryParam failed with `%s`.".format(e.message))
                    }

                    // Deserialize RedactRequestUrlQueryParamExcept
                    try {
                        // validate the JSON object to see if any exception is thrown
                        RedactRequestUrlQueryParamExcept.validateJsonElement(jsonObject)
                        actualAdapter = adapterRedactRequestUrlQueryParamExcept
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for RedactRequestUrlQueryParamExcept failed with `%s`.".format(e.message))
                    }

                    // Deserialize RedactResponseHeaders
                    try {
                        // validate the JSON object to see if any exception is thrown
                        RedactResponseHeaders.validateJsonElement(jsonObject)
                        actualAdapter = adapterRedactResponseHeaders
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for RedactResponseHeaders failed with `%s`.".format(e.message))
                    }

                    // Deserialize RedactResponseHeadersExcept
                    try {
                        // validate the JSON object to see if any exception is thrown
                        RedactResponseHeadersExcept.validateJsonElement(jsonObject)
                        actualAdapter = adapterRedactResponseHeadersExcept
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for RedactResponseHeadersExcept failed with `%s`.".format(e.message))
                    }

                    // Deserialize RedactResponseJsonBody
                    try {
                        // validate the JSON object to see if any exception is thrown
                        RedactResponseJsonBody.validateJsonElement(jsonObject)
                        actualAdapter = adapterRedactResponseJsonBody
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for RedactResponseJsonBody failed with `%s`.".format(e.message))
                    }

                    // Deserialize RedactResponseJsonBodyExcept
                    try {
                        // validate the JSON object to see if any exception is thrown
                        RedactResponseJsonBodyExcept.validateJsonElement(jsonObject)
                        actualAdapter = adapterRedactResponseJsonBodyExcept
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add("Deserialization for RedactResponseJsonBodyExcept failed with `%s`.".format(e.message))
                    }

                    // exactly one schema must match
                    if (match == 1) {
                        // For example, a tree that only RedactResponseHeaders accepts gives match
                        // 1 and actualAdapter = adapterRedactResponseHeaders, so fromJsonTree
                        // yields a RedactResponseHeaders. If two schemas accept, match is 2 and
                        // control falls through to the throw, even though actualAdapter was set.
                        val ret = RedactionItem()
                        ret.actualInstance = actualAdapter.fromJsonTree(jsonObject)
                        return ret
                    }

                    // With zero matches the message lists all eight schema errors. With several
                    // matches it lists only the rejections, since accepted schemas add nothing to
                    // errorMessages. The full JSON text is appended in both cases.
                    throw IOException("Failed deserialization for RedactionItem: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s".format(match, errorMessages, jsonObject.toString()))
                }
            }.nullSafe() as TypeAdapter<T>
        }

    }

    /**
     * The companion holds static validation that callers, including enclosing models, can run on a
     * raw JsonElement before deserializing it.
     */
    companion object {

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IOException if the JSON Element is invalid with respect to RedactionItem
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Only a Kotlin null is rejected here, and with IllegalArgumentException rather than
            // the documented IOException. A JsonNull element passes this check and goes on to the
            // eight validators.
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }

            // validCount plays the same role as match in the adapter's read, and the eight checks
            // run in the same order.
            var validCount = 0
            val errorMessages = mutableListOf<String>()

            // validate oneOf schemas one by one

            // validate the json element with RedactRequestHeaders
            try {
                // Each schema is tried even after an earlier one succeeded, because an element
                // that satisfies two schemas has to be detected and rejected.
                RedactRequestHeaders.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add("Validation for RedactRequestHeaders failed with `%s`.".format(e.message))
            }

            // validate the json element with RedactRequestHeadersExcept
            try {
                RedactRequestHeadersExcept.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add("Validation for RedactRequestHeadersExcept failed with `%s`.".format(e.message))
            }

            // validate the json element with RedactRequestUrlQueryParam
            try {
                RedactRequestUrlQueryParam.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add("Validation for RedactRequestUrlQueryParam failed with `%s`.".format(e.message))
            }

            // validate the json element with RedactRequestUrlQueryParamExcept
            try {
                RedactRequestUrlQueryParamExcept.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add("Validation for RedactRequestUrlQueryParamExcept failed with `%s`.".format(e.message))
            }

            // validate the json element with RedactResponseHeaders
            try {
                RedactResponseHeaders.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add("Validation for RedactResponseHeaders failed with `%s`.".format(e.message))
            }

            // validate the json element with RedactResponseHeadersExcept
            try {
                RedactResponseHeadersExcept.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add("Validation for RedactResponseHeadersExcept failed with `%s`.".format(e.message))
            }

            // validate the json element with RedactResponseJsonBody
            try {
                RedactResponseJsonBody.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add("Validation for RedactResponseJsonBody failed with `%s`.".format(e.message))
            }

            // validate the json element with RedactResponseJsonBodyExcept
            try {
                RedactResponseJsonBodyExcept.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add("Validation for RedactResponseJsonBodyExcept failed with `%s`.".format(e.message))
            }

            // Any count other than one fails, so an element matching no schema and an ambiguous
            // element are both reported through the same IOException. The length of errorMessages
            // is always eight minus validCount.
            if (validCount != 1) {
                throw IOException("Failed validation for RedactionItem: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s".format(validCount, errorMessages, jsonElement.toString()))
            }
        }
    }
}
