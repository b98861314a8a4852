package app.device

import android.content.SharedPreferences
import java.util.UUID

internal class RequestIdStore(
  private val sharedPreferences: SharedPreferences,
  private val generateId: () -> String = { UUID.randomUUID().toString() },
) {
  // Shared by every instance, so separate stores still exclude each other.
  private companion object {
    // Shared monitor for access to the stored request IDs.
    val lock: Any = Any()
  }
}
