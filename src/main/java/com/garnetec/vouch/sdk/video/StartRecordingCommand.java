/*
 * RecordingCommand singleton whose toString is StartRecording. Equality is by type and the hash is
 * a fixed constant, so any StartRecordingCommand instance matches INSTANCE in sets and maps.
 */
package com.garnetec.vouch.sdk.video;

public final class StartRecordingCommand implements RecordingCommand {

    public static final StartRecordingCommand INSTANCE = new StartRecordingCommand();

    @Override
    public final String toString() {
        return "StartRecording";
    }

    @Override
    public final int hashCode() {
        return -70738842;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StartRecordingCommand)) return false;
        return true;
    }
}
