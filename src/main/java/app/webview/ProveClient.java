package app.webview;

import com.garnetec.vouch.sdk.prove.model.Request;

import java.util.ArrayList;

public interface ProveClient {
    void sendRequest(Request request);

    void reportError(String errorMessage);

    /**
     * The list is raw, so element types are not checked at compile time.
     */
    void showResults(ArrayList results);

    void onStep(ProveStep step);

    void onStatus(ProveStatus status);

    void reset();

    void start();

    void finish();

    void onEvent(ProveEvent event);

    void stop();
}
