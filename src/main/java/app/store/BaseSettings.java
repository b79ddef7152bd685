/*
 * Abstract base that pairs a config feature, an optional cached value, a Logger of defaults and a
 * placement entry. Its final getters read the cached value and fall back to fixed results when it
 * is null, while the key and destination always come from the placement entry.
 */
package app.store;

public abstract class BaseSettings {
    public final OptimizerFeature config;
    public final CachedValue cachedValue;
    public final Logger defaults;
    public final PlacementEntry keyEntry;

    public BaseSettings(OptimizerFeature config, CachedValue cachedValue, Logger defaults, PlacementEntry keyEntry) {
        this.config = config;
        this.cachedValue = cachedValue;
        this.defaults = defaults;
        this.keyEntry = keyEntry;
    }

    public abstract boolean checkAllowed(boolean newSession);

    /**
     * With no cached value the timestamp reads as 0.
     */
    public final long getTimeout() {
        CachedValue cached = this.cachedValue;
        if (cached != null) {
            return cached.timestamp;
        }
        return 0L;
    }

    /**
     * Returns the cached stale flag, and reports true when there is no cached value at all.
     */
    public final boolean isEnabled() {
        CachedValue cached = this.cachedValue;
        if (cached != null) {
            return cached.stale;
        }
        return true;
    }

    public final String getKey() {
        return this.keyEntry.getSafeKey();
    }

    public final String getLabel() {
        String str;
        CachedValue cached = this.cachedValue;
        // A missing cached value and a null etag both give an empty string, so callers never
        // receive null.
        if (cached == null || (str = cached.etag) == null) {
            return "";
        }
        return str;
    }

    /**
     * No cached value counts as a match. Otherwise the etag goes to the defaults' isPolicyKey,
     * which for DefaultConfig is a "policy" prefix test.
     */
    public final boolean matches() {
        CachedValue cached = this.cachedValue;
        if (cached == null) {
            return true;
        }
        return this.defaults.isPolicyKey(cached.etag);
    }

    public final Destination getSource() {
        return this.keyEntry.type;
    }
}
