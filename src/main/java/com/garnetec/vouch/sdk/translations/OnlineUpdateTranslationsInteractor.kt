/*
 * Downloads translation messages for the current locale and installs them in MapHolder.values,
 * which the overridable string lookups read before the bundled resources. Nested messages are
 * flattened, their keys are rewritten to resource-entry form and their values are converted with
 * toFormatString. A failure is only logged, and the previous map stays in place.
 */
package com.garnetec.vouch.sdk.translations

import com.garnetec.vouch.sdk.VouchLog
import com.garnetec.vouch.sdk.api.DefaultApi
import config.MapHolder
import config.flatten
import config.toFormatString

internal class OnlineUpdateTranslationsInteractor(
    private val api: DefaultApi,
    private val code: String?,
) {
    suspend fun update() {
        try {
            // A null code is sent as null; for example "pl-PL" becomes "pl" and "de" becomes "en".
            val response =
                api.getLocales(
                    // Only Polish is served separately; every other language falls back to English
                    code?.let { if (it.startsWith("pl")) "pl" else "en" },
                )
            // A missing body leaves MapHolder unchanged.
            response.body()?.let { localesResponse ->
                val flattenedMessages = flatten(localesResponse.messages, "")
                // Resource entry names use underscores where the message keys use dots
                val minusDots =
                    flattenedMessages.mapKeys { (key, _) ->
                        key.replace('.', '_')
                    }
                val formatted =
                    minusDots.mapValues { (_, value) ->
                        toFormatString(value)
                    }
                // The whole map is replaced in one assignment, not merged with earlier values.
                MapHolder.values = formatted
            }
        } catch (e: Exception) {
            VouchLog.logError("Updating translations failed with $e")
        }
    }
}
