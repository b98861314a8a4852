/*
 * MediaProjection callback that, when the projection stops, calls stopRecording on its
 * ScreenCaptureService so that recording ends along with the capture.
 */
package com.garnetec.vouch.sdk.video;

import android.media.projection.MediaProjection;

public final class ProjectionStopCallback extends MediaProjection.Callback {
    public final ScreenCaptureService service;

    public ProjectionStopCallback(ScreenCaptureService service) {
        this.service = service;
    }

    @Override
    public final void onStop() {
        service.stopRecording();
    }
}
