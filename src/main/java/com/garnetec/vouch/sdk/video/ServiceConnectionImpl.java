/*
 * Keeps a VideoRecordingManager's captureService field in step with the bound service. The field
 * is set on connection and cleared to null on disconnection.
 */
package com.garnetec.vouch.sdk.video;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {

    public final VideoRecordingManager owner;

    public ServiceConnectionImpl(VideoRecordingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder b) {
        // Any binder that is not a LocalBinder leaves captureService null and registers no
        // listener.
        LocalBinder localBinder = b instanceof LocalBinder ? (LocalBinder)b : null;
        ScreenCaptureService service = localBinder != null ? localBinder.service : null;

        owner.captureService = service;
        if (service != null) {
            // Every connection installs a fresh ServiceHandle for the owner, replacing whatever
            // listener the service held.
            service.setListener(new ServiceHandle(owner));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        owner.captureService = null;
    }
}
