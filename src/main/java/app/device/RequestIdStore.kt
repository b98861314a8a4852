package app.device

import android.content.SharedPreferences
import java.util.UUID

internal class RequestIdStore(
  val preferences: SharedPreferences,
  val idGenerator: () -> String = { UUID.randomUUID().toString() },
) {
  // Shared by every instance, so separate stores still exclude each other.
  internal companion object {
    // Shared monitor for access to the stored request IDs.
    val lock: Any = Any()
  }
}
