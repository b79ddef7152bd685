/*
 * Lookup array indexed by Gson JsonToken ordinal. It gives 1 for STRING, 2 for BOOLEAN and 3 for
 * NUMBER, and every other token reads 0, the int array default.
 */
package app.store;

import com.google.gson.stream.JsonToken;

public final class ValueTypeMap {
    public static final int[] $SwitchMap$com$google$gson$stream$JsonToken = new int[JsonToken.values().length];

    static {
        $SwitchMap$com$google$gson$stream$JsonToken[JsonToken.STRING.ordinal()] = 1;
        $SwitchMap$com$google$gson$stream$JsonToken[JsonToken.BOOLEAN.ordinal()] = 2;
        $SwitchMap$com$google$gson$stream$JsonToken[JsonToken.NUMBER.ordinal()] = 3;
    }
}
