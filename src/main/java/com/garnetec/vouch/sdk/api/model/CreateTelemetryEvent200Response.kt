package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The body of an accepted telemetry event. The SDK reads nothing from it, so no field is bound;
 * the adapter only checks that the body is a JSON object.
 */
class CreateTelemetryEvent200Response {

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!CreateTelemetryEvent200Response::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)

            return object : TypeAdapter<CreateTelemetryEvent200Response>() {
                override fun write(out: JsonWriter, value: CreateTelemetryEvent200Response) {
                    elementAdapter.write(out, JsonObject())
                }

                override fun read(jsonReader: JsonReader): CreateTelemetryEvent200Response {
                    val jsonElement = elementAdapter.read(jsonReader)
                    require(jsonElement.isJsonObject) {
                        "Expected a JSON object for CreateTelemetryEvent200Response but got `$jsonElement`"
                    }
                    return CreateTelemetryEvent200Response()
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
