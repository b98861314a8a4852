/*
 * Builds ordinal-indexed lookup tables for the request_matcher IxbelioMode and the networking
 * Encoding enums. Each listed constant becomes a case number from 1 and every other constant stays
 * 0. Each store is wrapped so that a constant absent at runtime leaves its slot at 0 instead of
 * breaking class initialization.
 */
package app.vouch.convert;

import com.garnetec.vouch.sdk.prove.model.IxbelioMode;

import uniffi.networking.Encoding;

// Lookup tables for switches over ixbelio modes and encodings
public abstract class IxbelioEncodingMap {
    public static final int[] $SwitchMap$com$garnetec$vouch$sdk$prove$model$IxbelioMode;
    public static final int[] $SwitchMap$uniffi$networking$Encoding;

    static {
        int[] proveModeMap = new int[IxbelioMode.values().length];
        try {
            proveModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            proveModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}

        // This table is sized by uniffi.request_matcher.IxbelioMode, not by the imported
        // prove.model enum. MPC becomes 1 and PROXY becomes 2.
        int[] matcherModeMap = new int[uniffi.request_matcher.IxbelioMode.values().length];
        try {
            matcherModeMap[uniffi.request_matcher.IxbelioMode.MPC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            matcherModeMap[uniffi.request_matcher.IxbelioMode.PROXY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This field holds the table indexed by request_matcher ordinals, so lookups into it must
        // use that enum's ordinal().
        $SwitchMap$com$garnetec$vouch$sdk$prove$model$IxbelioMode = matcherModeMap;

        int[] encodingMap = new int[Encoding.values().length];
        try {
            // GZIP becomes 1 and IDENTITY becomes 2, and any other Encoding constant reads 0.
            encodingMap[Encoding.GZIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            encodingMap[Encoding.IDENTITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uniffi$networking$Encoding = encodingMap;
    }
}
