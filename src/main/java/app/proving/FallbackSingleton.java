/*
 * Holds the one shared FallbackSingleton, a FallbackBase subtype, in the static instance field.
 */
package app.proving;

public final class FallbackSingleton extends FallbackBase {

    public static final FallbackSingleton instance = new FallbackSingleton();
}
