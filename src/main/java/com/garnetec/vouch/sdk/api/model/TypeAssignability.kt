/*
 * Checks that gson and type are non-null, reporting gsonName or typeName on failure, then tests
 * whether classType accepts the token's raw type.
 */
package com.garnetec.vouch.sdk.api.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Intrinsics

object TypeAssignability {
    @JvmStatic
    fun isRawTypeAssignable(gson: Gson?, gsonName: String, type: TypeToken<*>?, typeName: String, classType: Class<*>): Boolean {
        Intrinsics.checkNotNullParameter(gson, gsonName)
        Intrinsics.checkNotNullParameter(type, typeName)
        return classType.isAssignableFrom(type!!.rawType)
    }
}
