/*
 * Holds the one shared DefaultSingleton, a BuildConfigResult subtype, in the static instance
 * field.
 */
package app.proving;

public final class DefaultSingleton extends BuildConfigResult {

    public static final DefaultSingleton instance = new DefaultSingleton();
}
