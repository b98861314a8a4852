/*
 * Wraps a VideoRecordingManager reference, which ServiceConnectionImpl hands to the service as its
 * listener.
 */
package com.garnetec.vouch.sdk.video;

public final class ServiceHandle {

    public final VideoRecordingManager owner;

    public ServiceHandle(VideoRecordingManager owner) {
        this.owner = owner;
    }
}
