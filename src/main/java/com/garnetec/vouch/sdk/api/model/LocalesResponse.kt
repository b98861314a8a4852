/*
 * Models a locale response with a required locale enum and a required map of messages, and
 * supplies a Gson adapter factory that validates the raw JSON before binding. validateJsonElement
 * first checks that every key in openapiRequiredFields is present. It then checks that locale is a
 * primitive whose string matches an enum value. The factory's read path parses a JsonElement,
 * validates it and then hands it to Gson's reflective delegate, so invalid input fails before any
 * object is created.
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
import java.io.IOException

data class LocalesResponse(

    @field:SerializedName("locale")
    val locale: LocalesResponse.Locale,

    @field:SerializedName("messages")
    val messages: kotlin.collections.Map<kotlin.String, kotlin.Any>

) {


    /**
     * Values: en,pl
     */
    enum class Locale(val value: kotlin.String) {

        /**
         * SerializedName makes Gson read and write the JSON string "en" for this constant, while
         * the value field holds the same text for the manual check in validateJsonElement.
         */
        @SerializedName("en")
        en("en"),

        @SerializedName("pl")
        pl("pl");
    }

    companion object {
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // JSON key names of all properties
            openapiFields.add("locale")
            openapiFields.add("messages")

            // JSON key names of the required properties
            openapiRequiredFields.add("locale")
            openapiRequiredFields.add("messages")
        }

        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
              if (!LocalesResponse.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing it
                throw IllegalArgumentException("The required field(s) ${LocalesResponse.openapiRequiredFields} in LocalesResponse is not found in the empty JSON string")
              }
            }

        // Gson throws IllegalStateException here when the element is not a JSON object.
        jsonElement!!.asJsonObject

                // check to make sure all required properties are present in the JSON string
                for (requiredField in LocalesResponse.openapiRequiredFields) {
                    // Only a missing key is caught here. An explicit JSON null yields JsonNull,
                    // which passes this loop; for locale it later fails the primitive check, but
                    // for messages it is not checked again.
                    if (jsonElement.asJsonObject.get(requiredField) == null) {
                        throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                    }
                }
                // check if the field `locale` is a `String` (not a `Array`, `Object`) and the value match enum
                if (!jsonElement.asJsonObject.get("locale").isJsonPrimitive) {
                    throw IllegalArgumentException("Expected the field `locale` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("locale").toString()}`")
                }

      // validate enum value (allowable / possible enum value)
      val locale_locale_enums_enumReader = jsonElement.asJsonObject.get("locale").asString

      var isLocaleValid = false
      // Linear scan over the enum values. "pl" misses en, matches pl and breaks; "de" matches
      // nothing and leaves isLocaleValid false. A numeric locale such as 1 is read as the string
      // "1" and also fails.
      for (value in LocalesResponse.Locale.values()) {
        if (value.value.equals(locale_locale_enums_enumReader)) {
          isLocaleValid = true
          break
        } else {
          isLocaleValid = false
        }
      }

      if (!isLocaleValid) {  // enum value does not match known enums
        throw IllegalArgumentException("Expected the field `locale` to be valid `Locale` enum value in the JSON string but got `${jsonElement.asJsonObject.get("locale").toString()}`")
      }
            }
        }

            class CustomTypeAdapterFactory : TypeAdapterFactory {
               override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                  if (!LocalesResponse::class.java.isAssignableFrom(type.rawType)) {
                     return null
                  }

                  val thisAdapter = this
                  val elementAdapter = gson.getAdapter(JsonElement::class.java)
                  // The delegate is Gson's next adapter for LocalesResponse, skipping this factory
                  // so that reading and writing don't recurse back into it.
                  val delegateAdapter = gson.getDelegateAdapter(thisAdapter, TypeToken.get(LocalesResponse::class.java))

                  // The nullSafe wrapper below makes JSON null read as null, and a null value
                  // write as null, without calling read or write.
                  return object : TypeAdapter<LocalesResponse>() {
                      override fun write(out: JsonWriter, value: LocalesResponse) {
                        val obj = delegateAdapter.toJsonTree(value).asJsonObject
                        elementAdapter.write(out, obj)
                      }

                      @Throws(IOException::class)
                      override fun read(jsonReader: JsonReader): LocalesResponse {
                          val obj = elementAdapter.read(jsonReader)
                          // Validation covers key presence and the locale value only; the contents
                          // of messages are left to the delegate.
                          LocalesResponse.validateJsonElement(obj)
                          return delegateAdapter.fromJsonTree(obj)
                      }

                  }.nullSafe() as TypeAdapter<T>
              }
            }
}
