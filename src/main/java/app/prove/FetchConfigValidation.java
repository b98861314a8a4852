/*
 * Marker type that implements FetchConfigParamsValidationResult and adds no state or members of
 * its own.
 */
package app.prove;

import com.garnetec.vouch.sdk.prove.FetchConfigParamsValidationResult;

public final class FetchConfigValidation
implements FetchConfigParamsValidationResult {
}
