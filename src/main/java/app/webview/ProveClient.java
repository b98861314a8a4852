/*
 * Declares, in one interface, the calls a client accepts: submitting a Request, reporting an error
 * message, showing results and overlays, starting, stopping, resetting or cancelling, and reacting
 * to URLs and page navigation.
 */
package app.webview;

import com.garnetec.vouch.sdk.prove.model.Ixbelio;
import com.garnetec.vouch.sdk.prove.model.Request;

import java.util.List;

public interface ProveClient {
    void sendRequest(Request request);

    void reportError(String errorMessage);

    void showResults(List<Ixbelio> notarizations);

    void showOverlay(OverlayOptions options);

    void handleState(ReuploadAttachment attachment);

    void reset();

    void start();

    void onCancel();

    void handleEvent(ProcessingTelemetry telemetry);

    void stop();

    boolean shouldInterceptUrl(String url);

    void onUserNavigatedAway(String domain);

    void onPageStarted(String url);
}
