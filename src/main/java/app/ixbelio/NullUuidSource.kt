package app.ixbelio

import java.util.UUID

/**
 * State before any run: a shared stateless instance that never provides a UUID.
 */
object NullUuidSource : IxbelioState() {
  // Always null, so callers must handle a missing UUID.
  override val requestId: UUID? = null
}
