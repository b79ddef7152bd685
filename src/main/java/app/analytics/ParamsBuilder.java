package app.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ParamsBuilder {
    public final Map<String, Object> params = new LinkedHashMap();

    public final ParamsBuilder putDouble(String key, double value) {
        r.z.c.Intrinsics.d(key, "key");
        this.params.put(key, Double.valueOf(value));
        return this;
    }

    public final ParamsBuilder putInt(String key, int value) {
        r.z.c.Intrinsics.d(key, "key");
        this.params.put(key, Integer.valueOf(value));
        return this;
    }

    public final ParamsBuilder putString(String key, String value) {
        r.z.c.Intrinsics.d(key, "key");
        r.z.c.Intrinsics.d(value, "value");
        this.params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return this.params.toString();
    }

}
