/*
 * Maps each ProgressTask ordinal to a fixed case number from 1 to 7, so switches keep working if
 * the enum's order changes.
 */
package app.ixbelio;

import uniffi.prover_common_v2_1.ProgressTask;

/**
 * Maps each ProgressTask constant to its switch case index.
 */
public abstract class ProgressTaskOrdinals {
  public static final int[] $SwitchMap$uniffi$prover_common_v2_1$ProgressTask;

  static {
    // The array is sized from the runtime enum, so any constant not listed here keeps 0 and
    // matches no case.
    int[] map = new int[ProgressTask.values().length];
    // Each lookup has its own try. A constant missing at runtime throws NoSuchFieldError and is
    // skipped, while the others are still mapped.
    try {
      map[ProgressTask.CONFIGURING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[ProgressTask.PROVING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[ProgressTask.UPLOADING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[ProgressTask.SAVING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      map[ProgressTask.ATTACHMENT_UPLOADING.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      map[ProgressTask.ATTACHMENT_UPLOADING_UNKNOWN_SIZE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      map[ProgressTask.TWEAK_WAITING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$uniffi$prover_common_v2_1$ProgressTask = map;
  }
}
