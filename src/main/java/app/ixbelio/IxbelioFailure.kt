/*
 * Failure state holding title, message, canRetry and an internal retry callback, which toString
 * also prints.
 */
package app.ixbelio

import java.util.UUID

data class IxbelioFailure(
  override val requestId: UUID,
  val title: String,
  val message: String,
  val canRetry: Boolean,
  internal val retry: () -> Unit,
) : IxbelioState() {
  override fun toString(): String =
    "Failure(requestId=$requestId, title=$title, message=$message, canRetry=$canRetry, retry=$retry)"
}
