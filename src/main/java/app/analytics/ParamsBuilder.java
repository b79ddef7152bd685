/*
 * Fluent builder that collects event parameters into a LinkedHashMap, so keys iterate in insertion
 * order. Each put method stores one value and returns this, which allows calls to be chained.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ParamsBuilder {
    /**
     * Putting an existing key again replaces its value but keeps the key's original position in
     * iteration order.
     */
    public final Map<String, Object> params = new LinkedHashMap();

    public final ParamsBuilder putDouble(String key, double value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.params.put(key, Double.valueOf(value));
        return this;
    }

    public final ParamsBuilder putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.params.put(key, Integer.valueOf(value));
        return this;
    }

    public final ParamsBuilder putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // String and generic values must be non-null. Primitive values are boxed before they are
        // stored, so they can never be null.
        Intrinsics.checkNotNullParameter(value, "value");
        this.params.put(key, value);
        return this;
    }

    public final ParamsBuilder putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.params.put(key, Boolean.valueOf(value));
        return this;
    }

    public final ParamsBuilder put(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        // Output uses the Map toString form, for example {a=1, b=x}, not JSON.
        return this.params.toString();
    }

}
