/*
 * Describes opening-screen state as a config, a title and an enabled flag, plus methods that
 * return an OpeningScreenState with a title or defaults applied.
 */
package app.prove.webview;

import com.garnetec.vouch.sdk.prove.model.OpeningScreenConfig;

public interface OpeningScreenState {

    OpeningScreenConfig getConfig();

    String getTitle();

    boolean isEnabled();

    OpeningScreenState withTitle(String title);

    OpeningScreenState withDefaults();
}
