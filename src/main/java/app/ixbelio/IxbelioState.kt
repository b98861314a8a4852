package app.ixbelio

import java.util.UUID

/**
 * State of a proving run, keyed by the id of its request.
 */
sealed class IxbelioState {
  /**
   * May be null, as NullUuidSource shows.
   */
  abstract val requestId: UUID?
}
