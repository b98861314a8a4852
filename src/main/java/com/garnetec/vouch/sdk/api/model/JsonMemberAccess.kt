/*
 * Returns the named member of a JSON element that must be an object, or null when the key is
 * absent.
 */
package com.garnetec.vouch.sdk.api.model

import com.google.gson.JsonElement

object JsonMemberAccess {
    @JvmStatic
    fun getMember(jsonElement: JsonElement?, memberName: String): JsonElement? {
        return jsonElement!!.asJsonObject[memberName]
    }
}
