/*
 * RecordingState2 case holding one message string; equality is by value.
 */
package com.garnetec.vouch.sdk.video

public data class ErrorState2(public val message: String) : RecordingState2()
