/*
 * Empty base type for recording states such as StartedState and CancelledState.
 */
package com.garnetec.vouch.sdk.video;

public abstract class RecordingState2 {}
