/*
 * Returns (Boolean.hashCode(value) + offset) * multiplier, which wraps on overflow, as one step in
 * chained field hashing.
 */
package com.garnetec.vouch.sdk.api.model;

public abstract class BooleanHashCombiner {
    public static int combineBooleanHash(boolean value, int offset, int multiplier) {
        return (Boolean.hashCode(value) + offset) * multiplier;
    }
}
