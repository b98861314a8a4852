/*
 * Appends the boolean as true or false, then c, to the caller's builder, which it mutates. It
 * returns the builder's whole contents, not just the appended text.
 */
package com.garnetec.vouch.sdk.api.model;

public abstract class BuilderAppender {
    public static String appendBooleanAndChar(StringBuilder stringBuilder, boolean value, char c) {
        return stringBuilder.append(value).append(c).toString();
    }
}
