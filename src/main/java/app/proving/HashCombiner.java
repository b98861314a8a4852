/*
 * Returns (s.hashCode() + offset) * multiplier, which wraps on int overflow. A null s throws
 * NullPointerException.
 */
package app.proving;

public abstract class HashCombiner {
    public static int combineStringHash(String s, int offset, int multiplier) {
        return (s.hashCode() + offset) * multiplier;
    }
}
