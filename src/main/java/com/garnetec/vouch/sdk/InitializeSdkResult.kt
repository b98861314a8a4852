/*
 * Initialization outcome: a singleton Success, or a Failure carrying a message.
 */
package com.garnetec.vouch.sdk

public sealed class InitializeSdkResult {
    public object Success : InitializeSdkResult()

    public data class Failure(
        val message: String
    ) : InitializeSdkResult()
}
