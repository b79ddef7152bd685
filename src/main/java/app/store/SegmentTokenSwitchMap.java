package app.store;

import com.google.gson.stream.JsonToken;

// Switch indexes for the JsonToken values handled by the adapters.
public final class SegmentTokenSwitchMap {
    /**
     * Sized by all JsonToken values, so tokens not set below stay 0.
     */
    public static final int[] JSON_TOKEN_SWITCH = new int[JsonToken.values().length];

    static {
        JSON_TOKEN_SWITCH[JsonToken.STRING.ordinal()] = 1;
        JSON_TOKEN_SWITCH[JsonToken.NUMBER.ordinal()] = 2;
        JSON_TOKEN_SWITCH[JsonToken.BEGIN_ARRAY.ordinal()] = 3;
    }
}
