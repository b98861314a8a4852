package app.ixbelio;

import java.util.UUID;

/**
 * Source that never provides a UUID.
 */
public final class NullUuidSource extends UuidSource {
  /**
   * A shared stateless instance; there is no need for more than one.
   */
  public static final NullUuidSource instance = new NullUuidSource();

  @Override
  public final UUID getUuid() {
    // Always null, so callers must handle a missing UUID.
    return null;
  }
}
