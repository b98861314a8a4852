/*
 * Formats a template with the first count arguments and returns the text after a non-null check
 * naming resultName.
 */
package com.garnetec.vouch.sdk.api.model

import kotlin.jvm.internal.Intrinsics

object MessageFormatter {
    @JvmStatic
    fun format(args: Array<Any?>, count: Int, template: String, resultName: String): String {
        val result = String.format(template, *args.copyOf(count))
        Intrinsics.checkNotNullExpressionValue(result, resultName)
        return result
    }
}
