package com.garnetec.vouch.sdk.video

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink

/**
 * Wraps a [BufferedSink] and, after each write, reports the fraction of
 * [totalBytes] written so far to [ProgressRequestBody.onProgress].
 */
internal class UploadProgressSink(
  delegate: BufferedSink,
  private val totalBytes: Long,
  private val body: ProgressRequestBody,
) : ForwardingSink(delegate) {
  private var bytesWritten = 0L
  override fun write(source: Buffer, byteCount: Long) {
    super.write(source, byteCount)
    // Counted only after the delegate write returns, so a failed write is never reported.
    bytesWritten += byteCount
    // Unknown length (-1) or zero gives no progress, avoiding a division by zero; 250 of 1000
    // bytes reports 0.25.
    if (totalBytes > 0) {
      body.onProgress(bytesWritten.toDouble() / totalBytes)
    }
  }
}
