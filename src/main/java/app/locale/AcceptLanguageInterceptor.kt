/*
 * Sets an Accept-Language header on every request from the device's default locale list, in its
 * order. Because header() is used, any value already on the request is replaced.
 * LocaleUtils.addLanguageTag assigns the falling q-values and caps the entry count.
 */
package app.locale

import android.os.LocaleList

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val locales = LocaleList.getDefault()?.let { localeList ->
            (0 until localeList.size()).map { index -> localeList.get(index) }
        } ?: emptyList()
        val acceptLanguage = getAcceptLanguage(locales)
        val newRequest = request.newBuilder()
            .header("Accept-Language", acceptLanguage)
            .build()
        return chain.proceed(newRequest)
    }

    // Adds each locale's tag and, for regional tags, its bare language; stops once the list is full.
    private fun getAcceptLanguage(locales: List<Locale>): String {
        val languages = ArrayList<String>()
        for (locale in locales) {
            val tag = locale.toLanguageTag().takeUnless { it.isBlank() || it == "und" } ?: continue
            val language = locale.language
            // For locales en-US and fr-FR this builds "en-US,en;q=0.9,fr-FR;q=0.8,fr;q=0.7".
            if (!LocaleUtils.addLanguageTag(languages, tag) ||
                (tag.contains("-") && language.isNotBlank() && !LocaleUtils.addLanguageTag(languages, language))
            ) {
                break
            }
        }
        // If no locale yields a usable tag, this fixed fallback is sent.
        return languages.joinToString(",").ifBlank { "en-US,en;q=0.9" }
    }

}
