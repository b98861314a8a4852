/*
 * RecordingCommand singleton whose toString is StopRecording. Equality is by type and the hash is
 * fixed, so any StopRecordingCommand instance matches INSTANCE in sets and maps.
 */
package com.garnetec.vouch.sdk.video;

public final class StopRecordingCommand implements RecordingCommand {

    public static final StopRecordingCommand INSTANCE = new StopRecordingCommand();

    @Override
    public final String toString() {
        return "StopRecording";
    }

    @Override
    public final int hashCode() {
        return -2010869640;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StopRecordingCommand)) return false;
        return true;
    }
}
