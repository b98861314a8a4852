/*
 * Formats a template with the first count arguments, checks the result is non-null under
 * resultName, and appends it to target.
 */
package com.garnetec.vouch.sdk.api.model

import kotlin.jvm.internal.Intrinsics

object FormattedErrors {
    @JvmStatic
    fun formatInto(args: Array<Any?>, count: Int, template: String, resultName: String, target: java.util.ArrayList<String>) {
        val result = String.format(template, *args.copyOf(count))
        Intrinsics.checkNotNullExpressionValue(result, resultName)
        target.add(result)
    }
}
