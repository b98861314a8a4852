/*
 * Stateless RecordingState2 singleton whose toString is Cancelled. Equals accepts any
 * CancelledState and hashCode is a fixed constant, so even a separately built instance matches
 * INSTANCE.
 */
package com.garnetec.vouch.sdk.video;

public final class CancelledState extends RecordingState2 {

    public static final CancelledState INSTANCE = new CancelledState();

    @Override
    public final String toString() {
        return "Cancelled";
    }

    @Override
    public final int hashCode() {
        return -73494031;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CancelledState)) return false;
        return true;
    }
}
