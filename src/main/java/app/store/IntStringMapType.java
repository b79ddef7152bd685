/*
 * Gson type token that captures Map<Integer, ? extends String> for generic deserialization.
 */
package app.store;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class IntStringMapType extends TypeToken<Map<Integer, ? extends String>> {
    public IntStringMapType() {
        super();
    }
}
