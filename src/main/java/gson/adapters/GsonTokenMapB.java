/*
 * Lookup over JsonToken ordinals that maps NULL to 1 and leaves every other token at 0. A NULL
 * constant missing at runtime is skipped, and its slot stays 0.
 */
package gson.adapters;

import com.google.gson.stream.JsonToken;

// Lookup table for switches over JsonToken
public abstract class GsonTokenMapB {
    public static final int[] $SwitchMap$com$google$gson$stream$JsonToken;

    static {
        int[] tokenMap = new int[JsonToken.values().length];
        try {
            tokenMap[JsonToken.NULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$gson$stream$JsonToken = tokenMap;
    }
}
