/*
 * Loading state that pairs a request ID with its current ProgressState.
 */
package app.ixbelio

import java.util.UUID

internal data class IxbelioLoading(
  override val requestId: UUID,
  val progress: ProgressState,
) : IxbelioState() {
  override fun toString(): String = "Loading(requestId=$requestId, progress=$progress)"
}
