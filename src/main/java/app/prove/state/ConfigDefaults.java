/*
 * Holds one shared ConfigDefaults instance in a static field; the class carries no state.
 */
package app.prove.state;

public final class ConfigDefaults {
    public static final ConfigDefaults INSTANCE = new ConfigDefaults();
}
