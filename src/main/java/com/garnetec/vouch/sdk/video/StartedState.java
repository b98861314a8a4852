/*
 * RecordingState2 singleton whose toString is Started. Any StartedState equals INSTANCE, and all
 * of them share one fixed hash code, which keeps equals and hashCode consistent.
 */
package com.garnetec.vouch.sdk.video;

public final class StartedState extends RecordingState2 {

    public static final StartedState INSTANCE = new StartedState();

    @Override
    public final String toString() {
        return "Started";
    }

    @Override
    public final int hashCode() {
        return -874295007;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StartedState)) return false;
        return true;
    }
}
