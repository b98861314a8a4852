/*
 * In-process Binder that carries a ScreenCaptureService reference. ServiceConnectionImpl casts the
 * received binder to this type to reach that service.
 */
package com.garnetec.vouch.sdk.video;

import android.os.Binder;

public final class LocalBinder extends Binder {

    public final ScreenCaptureService service;

    public LocalBinder(ScreenCaptureService service) {
        this.service = service;
    }
}
