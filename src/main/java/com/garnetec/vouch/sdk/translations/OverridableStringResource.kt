/*
 * Looks up strings by resource id and prefers a downloaded translation in MapHolder.values, keyed
 * by the resource entry name. When there is no translation, it falls back to the app's bundled
 * string. The composable forms take the context from LocalContext, while overridableGetString
 * serves callers that hold a Context.
 */
package com.garnetec.vouch.sdk.translations

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import config.MapHolder

@Composable
@ReadOnlyComposable
fun overridableStringResource(
    @StringRes id: Int,
): String {
    val context = LocalContext.current
    // The entry name matches the underscore keys written by the translations update.
    val key = context.resources.getResourceEntryName(id)
    return MapHolder.values[key] ?: context.getString(id)
}

@Composable
@ReadOnlyComposable
fun overridableStringResource(
    @StringRes id: Int,
    vararg formatArgs: Any,
): String {
    val context = LocalContext.current
    val key = context.resources.getResourceEntryName(id)
    val formatString = MapHolder.values[key]
    // Without an override, Android formats the bundled string with the original arguments.
    return if (formatString == null) {
        context.getString(id, *formatArgs)
    } else {
        // Every argument is converted with toString before the downloaded pattern is formatted.
        val convertedArgs =
            formatArgs
                .map { argument -> argument.toString() }
                .toTypedArray()
        String.format(formatString, *convertedArgs)
    }
}

fun overridableGetString(
    context: Context,
    @StringRes id: Int,
): String {
    val key = context.resources.getResourceEntryName(id)
    return MapHolder.values[key] ?: context.getString(id)
}
