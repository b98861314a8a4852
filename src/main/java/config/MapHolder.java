/*
 * Holds a shared string map that starts empty; volatile makes reassignments visible across
 * threads.
 */
package config;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class MapHolder {
  public static volatile Map<String, String> values;

  static {
    values = MapsKt.emptyMap();
  }
}
