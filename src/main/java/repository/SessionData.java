/*
 * A mutable holder pairing a session UUID with an untyped list of entries.
 */
package repository;

import java.util.List;
import java.util.UUID;

public final class SessionData {
    public UUID sessionUuid;
    public List entries;
}
