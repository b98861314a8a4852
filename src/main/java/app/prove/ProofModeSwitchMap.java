/*
 * Builds ordinal-indexed tables that turn VerificationMethod and ProofMode constants into small
 * case numbers starting at 1, leaving 0 for any constant not listed.
 */
package app.prove;

import com.garnetec.vouch.sdk.ProofMode;
import com.garnetec.vouch.sdk.api.model.ProofRequestConfig;

// Lookup tables for switches over VerificationMethod and ProofMode
public abstract class ProofModeSwitchMap {
    public static final int[] $SwitchMap$com$garnetec$vouch$sdk$api$model$ProofRequestConfig$VerificationMethod;

    static {
        int[] methodMap = new int[ProofRequestConfig.VerificationMethod.values().length];
        // Each store is wrapped so that a constant missing at runtime leaves its slot at 0 instead
        // of failing class initialization.
        try {
            // Only video is mapped, to 1, so any other method reads 0 and reaches a switch's
            // default branch.
            methodMap[ProofRequestConfig.VerificationMethod.video.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garnetec$vouch$sdk$api$model$ProofRequestConfig$VerificationMethod = methodMap;

        int[] proofModeMap = new int[ProofMode.values().length];
        try {
            // These stores use fixed positions 0, 1 and 2 instead of ordinal lookups, so the first
            // three ProofMode constants map to 1, 2 and 3.
            proofModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            proofModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            proofModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
