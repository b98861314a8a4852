/*
 * Empty marker interface implemented by the StartRecordingCommand and StopRecordingCommand
 * singletons.
 */
package com.garnetec.vouch.sdk.video;

public interface RecordingCommand {}
