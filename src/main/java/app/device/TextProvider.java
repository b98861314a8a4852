package app.device;

/**
 * Supplies a single string on demand through getText, which takes no arguments.
 */
public interface TextProvider {
  public String getText();
}
