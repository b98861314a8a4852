/*
 * ProcessingState singleton whose toString is StillProcessing. Equality is by type alone and
 * hashCode is one fixed constant, so every StillProcessingState instance compares and hashes like
 * INSTANCE.
 */
package com.garnetec.vouch.sdk.video;

public final class StillProcessingState extends ProcessingState {

    public static final StillProcessingState INSTANCE = new StillProcessingState();

    @Override
    public final String toString() {
        return "StillProcessing";
    }

    @Override
    public final int hashCode() {
        return -491617566;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StillProcessingState)) return false;
        return true;
    }
}
