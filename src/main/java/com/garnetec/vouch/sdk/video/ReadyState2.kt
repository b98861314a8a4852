/*
 * RecordingState2 case holding one File; equality compares that file.
 */
package com.garnetec.vouch.sdk.video

import java.io.File

public data class ReadyState2(public val file: File) : RecordingState2()
