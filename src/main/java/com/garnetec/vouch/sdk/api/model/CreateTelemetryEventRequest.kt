/*
 * Defines a telemetry request body (request id, event kind, optional customer and datasource ids,
 * free-form metadata) and how Gson reads and writes it. When CustomTypeAdapterFactory is
 * registered with Gson, reading parses the input to a JSON tree, checks that tree with
 * validateJsonElement, then binds it through Gson's delegate adapter. Writing goes straight
 * through the delegate, with no check. Validation reads the companion's field sets, which are
 * filled once in its init block and shared by every caller.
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

@Suppress("unused")
public data class CreateTelemetryEventRequest(

    @SerializedName(value = "requestId") val requestId: UUID,

    @SerializedName(value = "event") val event: CreateTelemetryEventRequest.Event,

    @SerializedName(value = "customerId") val customerId: UUID? = null,

    @SerializedName(value = "datasourceId") val datasourceId: UUID? = null,

    @SerializedName(value = "metadata") val metadata: kotlin.collections.Map<kotlin.String, kotlin.Any?>? = null

) {

    public enum class Event(public val value: kotlin.String) {

        @SerializedName(value = "DESKTOP_UNSUPPORTED_BROWSER") DESKTOP_UNSUPPORTED_BROWSER("DESKTOP_UNSUPPORTED_BROWSER"),

        @SerializedName(value = "INSTALL_EXTENSION") INSTALL_EXTENSION("INSTALL_EXTENSION"),

        @SerializedName(value = "EXTENSION_INSTALLED") EXTENSION_INSTALLED("EXTENSION_INSTALLED"),

        @SerializedName(value = "QR_CODE") QR_CODE("QR_CODE"),

        @SerializedName(value = "EXTENSION_OPEN") EXTENSION_OPEN("EXTENSION_OPEN"),

        @SerializedName(value = "SDK_STARTING") SDK_STARTING("SDK_STARTING"),

        @SerializedName(value = "MOBILE_UNSUPPORTED_BROWSER") MOBILE_UNSUPPORTED_BROWSER("MOBILE_UNSUPPORTED_BROWSER"),

        @SerializedName(value = "COPY_URL") COPY_URL("COPY_URL"),

        @SerializedName(value = "APP_OPENED") APP_OPENED("APP_OPENED"),

        @SerializedName(value = "REDIRECT") REDIRECT("REDIRECT"),

        @SerializedName(value = "USER_INSTRUCTION") USER_INSTRUCTION("USER_INSTRUCTION"),

        @SerializedName(value = "SUCCESS_MOBILE_REDIRECT") SUCCESS_MOBILE_REDIRECT("SUCCESS_MOBILE_REDIRECT"),

        @SerializedName(value = "SUCCESS_MOBILE_TO_DESKTOP") SUCCESS_MOBILE_TO_DESKTOP("SUCCESS_MOBILE_TO_DESKTOP"),

        @SerializedName(value = "SUCCESS_ADD_CLAIM") SUCCESS_ADD_CLAIM("SUCCESS_ADD_CLAIM"),

        @SerializedName(value = "UPLOAD_STARTED") UPLOAD_STARTED("UPLOAD_STARTED"),

        @SerializedName(value = "UPLOAD_FINISHED") UPLOAD_FINISHED("UPLOAD_FINISHED"),

        @SerializedName(value = "UPLOAD_ERROR") UPLOAD_ERROR("UPLOAD_ERROR"),

        @SerializedName(value = "RECORDING_UPLOADED") RECORDING_UPLOADED("RECORDING_UPLOADED"),

        @SerializedName(value = "OVERLAY_SHOWN") OVERLAY_SHOWN("OVERLAY_SHOWN"),

        @SerializedName(value = "OVERLAY_HIDDEN") OVERLAY_HIDDEN("OVERLAY_HIDDEN"),

        @SerializedName(value = "REQUEST_MATCHED") REQUEST_MATCHED("REQUEST_MATCHED"),

        @SerializedName(value = "APP_WENT_TO_BACKGROUND") APP_WENT_TO_BACKGROUND("APP_WENT_TO_BACKGROUND"),

        @SerializedName(value = "APP_WENT_TO_FOREGROUND") APP_WENT_TO_FOREGROUND("APP_WENT_TO_FOREGROUND"),

        @SerializedName(value = "USER_NAVIGATED_AWAY") USER_NAVIGATED_AWAY("USER_NAVIGATED_AWAY"),

        @SerializedName(value = "PROVING_TAB_CLOSED") PROVING_TAB_CLOSED("PROVING_TAB_CLOSED"),

        @SerializedName(value = "CONSENT_DISPLAYED") CONSENT_DISPLAYED("CONSENT_DISPLAYED"),

        @SerializedName(value = "IXBELIO_STARTED") IXBELIO_STARTED("IXBELIO_STARTED"),

        @SerializedName(value = "IXBELIO_FINISHED") IXBELIO_FINISHED("IXBELIO_FINISHED"),

        @SerializedName(value = "IXBELIO_ERROR") IXBELIO_ERROR("IXBELIO_ERROR"),

        @SerializedName(value = "WEBPROOF_POSTED") WEBPROOF_POSTED("WEBPROOF_POSTED"),

        @SerializedName(value = "WEBHOOK_SUCCESS") WEBHOOK_SUCCESS("WEBHOOK_SUCCESS"),

        @SerializedName(value = "WEBHOOK_FAILED") WEBHOOK_FAILED("WEBHOOK_FAILED"),

        @SerializedName(value = "PROCESSING_NEW_PAGE") PROCESSING_NEW_PAGE("PROCESSING_NEW_PAGE"),

        @SerializedName(value = "PROCESSING_LOG") PROCESSING_LOG("PROCESSING_LOG"),

        @SerializedName(value = "PROCESSING_TIMEOUT") PROCESSING_TIMEOUT("PROCESSING_TIMEOUT"),

        /**
         * Carries the same wire string as RECORDING_UPLOADED, so both constants serialize to the
         * same text.
         */
        @SerializedName(value = "RECORDING_UPLOADED") RECORDING_UPLOADED2("RECORDING_UPLOADED")
    }

    public class CustomTypeAdapterFactory : TypeAdapterFactory {
        /**
         * Returning null for any type not assignable to CreateTelemetryEventRequest tells Gson to
         * try its other adapters for that type.
         */
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Only handles CreateTelemetryEventRequest and its subtypes
            if (!CreateTelemetryEventRequest::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so it yields Gson's own adapter for the
            // class; asking gson.getAdapter here would return this factory's adapter again and
            // recurse on every read and write.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(CreateTelemetryEventRequest::class.java))

            // The cast is unchecked but matches the type test above, and nullSafe makes a JSON
            // null read as null and a null value write as null without calling read or write.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<CreateTelemetryEventRequest>() {
                override fun write(out: JsonWriter, value: CreateTelemetryEventRequest) {
                    // Converts the value to a tree and emits it unchanged; outgoing objects are
                    // not validated.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): CreateTelemetryEventRequest {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Runs before binding, so input with a missing or mistyped required field
                    // fails here with an IllegalArgumentException naming the field, rather than
                    // during binding.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    public companion object {
        /**
         * Holds all five JSON property names of the class.
         */
        var openapiFields = HashSet<kotlin.String>()
        /**
         * Holds the names validateJsonElement insists on, "requestId" and "event"; adding a name
         * here makes every later read demand it.
         */
        var openapiRequiredFields = HashSet<kotlin.String>()

        init {
            openapiFields.add("requestId")
            openapiFields.add("event")
            openapiFields.add("customerId")
            openapiFields.add("datasourceId")
            openapiFields.add("metadata")

            openapiRequiredFields.add("requestId")
            openapiRequiredFields.add("event")
        }

        /**
         * Validates the JSON element against the required fields and field types.
         *
         * @throws IllegalArgumentException if the JSON element is invalid
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element passes only when no field is required; with two required names it
            // always throws here. The read path above never passes null, because nullSafe handles
            // JSON null first.
            if (jsonElement == null) {
                require(openapiRequiredFields.isEmpty()) {
                    String.format(
                        "The required field(s) %s in CreateTelemetryEventRequest is not found in the empty JSON string",
                        CreateTelemetryEventRequest.openapiRequiredFields.toString()
                    )
                }
            }

            // check that all required fields are present
            for (requiredField in openapiRequiredFields) {
                // A missing key makes get return Kotlin null and fails with the whole JSON in the
                // message, e.g. {"event":"QR_CODE"} fails on requestId. A non-object element
                // throws IllegalStateException from asJsonObject instead.
                requireNotNull(jsonElement!!.asJsonObject.get(requiredField)) {
                    String.format(
                        "The required field `%s` is not found in the JSON string: %s",
                        requiredField,
                        jsonElement.toString()
                    )
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // Only the JSON shape is checked, not that the text is a well-formed UUID. An explicit
            // "requestId": null yields JsonNull, which is not primitive, so it is rejected here.
            require(jsonObj.get("requestId").isJsonPrimitive) {
                String.format(
                    "Expected the field `requestId` to be a primitive type in the JSON string but got `%s`",
                    jsonObj.get("requestId").toString()
                )
            }
            require(jsonObj.get("event").isJsonPrimitive) {
                String.format(
                    "Expected the field `event` to be a primitive type in the JSON string but got `%s`",
                    jsonObj.get("event").toString()
                )
            }
            // The match is exact and case-sensitive: "QR_CODE" passes, "qr_code" or an unknown
            // name is rejected. Numbers and booleans are turned into their string form first, so
            // they only fail this test.
            require(Event.values().any { it.value == jsonObj.get("event").asString }) {
                String.format(
                    "Expected the field `event` to be valid `Event` enum value in the JSON string but got `%s`",
                    jsonObj.get("event").toString()
                )
            }
            // An optional field that is absent or explicitly null is skipped; if present, it must
            // be primitive, so {"customerId": {}} is rejected. Metadata is never checked.
            if (jsonObj.get("customerId") != null && !jsonObj.get("customerId").isJsonNull) {
                require(jsonObj.get("customerId").isJsonPrimitive) {
                    String.format(
                        "Expected the field `customerId` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("customerId").toString()
                    )
                }
            }
            // Same rule as customerId: absent or null passes, and any present value must be a JSON
            // primitive.
            if (jsonObj.get("datasourceId") != null && !jsonObj.get("datasourceId").isJsonNull) {
                require(jsonObj.get("datasourceId").isJsonPrimitive) {
                    String.format(
                        "Expected the field `datasourceId` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("datasourceId").toString()
                    )
                }
            }
        }
    }

}
