package app.ixbelio;

import android.os.Binder;

import com.garnetec.vouch.sdk.prove.service.ProveService;

/**
 * Binder that gives bound clients access to the running ProveService.
 */
public final class ProveBinder extends Binder {
  /**
   * Set once at construction, so every client sees the same service.
   */
  public final ProveService service;

  public ProveBinder(ProveService service) {
    this.service = service;
  }
}
