package com.garnetec.vouch.sdk.video

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.BufferedSink
import okio.buffer

/**
 * Wraps a [MultipartBody] so that the fraction of bytes written is
 * reported to [onProgress] while the body is sent.
 */
internal class ProgressRequestBody(
  private val delegate: MultipartBody,
  val onProgress: (Double) -> Unit,
) : RequestBody() {
  override fun contentType(): MediaType? = delegate.contentType()

  override fun contentLength(): Long = delegate.contentLength()

  override fun writeTo(sink: BufferedSink) {
    // May be -1 when the length is unknown, in which case no progress is reported.
    val total = delegate.contentLength()
    val forwarding = UploadProgressSink(sink, total, this)
    val buffered = forwarding.buffer()
    delegate.writeTo(buffered)
    // Without this flush, bytes still held in the buffer are never written or counted.
    buffered.flush()
  }
}
