/*
 * Completed state carrying the request's UUID, printed as Complete.
 */
package app.ixbelio

import java.util.UUID

data class IxbelioComplete(override val requestId: UUID) : IxbelioState() {
  override fun toString(): String = "Complete(requestId=$requestId)"
}
