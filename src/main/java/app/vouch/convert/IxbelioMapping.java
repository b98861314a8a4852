/*
 * Precomputes ordinal-indexed tables for IxbelioItem.AcceptEncoding and IxbelioItem.IxbelioMode so
 * that switches over them can branch on small case numbers. Listed constants get 1 or 2 and every
 * other constant keeps 0.
 */
package app.vouch.convert;

import com.garnetec.vouch.sdk.api.model.IxbelioItem;

// Lookup tables for switches over AcceptEncoding and IxbelioMode
public abstract class IxbelioMapping {
    public static final int[] $SwitchMap$com$garnetec$vouch$sdk$api$model$IxbelioItem$AcceptEncoding;
    public static final int[] $SwitchMap$com$garnetec$vouch$sdk$api$model$IxbelioItem$IxbelioMode;

    static {
        int[] encodingMap = new int[IxbelioItem.AcceptEncoding.values().length];
        try {
            // gzip becomes 1 and identity becomes 2. A constant missing at runtime raises
            // NoSuchFieldError, which is swallowed, so its slot stays 0.
            encodingMap[IxbelioItem.AcceptEncoding.gzip.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            encodingMap[IxbelioItem.AcceptEncoding.identity.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garnetec$vouch$sdk$api$model$IxbelioItem$AcceptEncoding = encodingMap;

        int[] modeMap = new int[IxbelioItem.IxbelioMode.values().length];
        try {
            // Here proxy is 1 and mpc is 2, the reverse of the request_matcher table, so case
            // numbers from the two tables are not interchangeable.
            modeMap[IxbelioItem.IxbelioMode.proxy.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[IxbelioItem.IxbelioMode.mpc.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garnetec$vouch$sdk$api$model$IxbelioItem$IxbelioMode = modeMap;
    }
}
