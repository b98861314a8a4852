package app.ixbelio;

import java.util.UUID;

/**
 * Provides an optional UUID.
 */
public abstract class UuidSource {
  /**
   * May return null, as NullUuidSource shows.
   */
  public abstract UUID getUuid();
}
