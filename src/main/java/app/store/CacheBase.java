/*
 * Base for name-keyed caches backed by an LruCache, with 500 entries by default.
 */
package app.store;

import android.text.TextUtils;
import android.util.LruCache;

public abstract class CacheBase {
    public LruCache<String, Object> cache;

    public CacheBase() {
        this.cache = new LruCache<>(500);
    }

    /**
     * A size of zero or less falls back to one entry, because LruCache rejects a non-positive max
     * size.
     */
    public CacheBase(int maxEntries) {
        if (maxEntries > 0) {
            this.cache = new LruCache<>(maxEntries);
        } else {
            this.cache = new LruCache<>(1);
        }
    }

    public final void put(String name, Object value) {
        // Null or empty names are silently ignored.
        if (!TextUtils.isEmpty(name)) {
            this.cache.put(name, value);
        }
    }
}
