/*
 * String-keyed screen record holding a category, level, tag, parameter map, enabled flag and store
 * policy. Its identity for equality and hashing is only the category and the key.
 */
package app.store;

import android.text.TextUtils;

import java.util.Map;

public final class ScreenKey extends ValueHolder<String> {
    public final String category;

    public final Level detail;

    public final String tag;

    public final Map<String, NamedGroup<?>> params;

    public final boolean enabled;

    public final StorePolicy policy;

    /**
     * The map is cast to drop the wildcard, not copied, so later changes to the caller's map show
     * through params.
     */
    public ScreenKey(String key, String category, Level level, String tag, Map<String, ? extends NamedGroup<?>> map, boolean enabled, StorePolicy policy) {
        super(key);
        this.category = category;
        this.detail = level;
        this.tag = tag;
        this.params = (Map<String, NamedGroup<?>>) (Map) map;
        this.enabled = enabled;
        this.policy = policy;
    }

    public final String getSafeKey() {
        String str = this.value;
        return str == null ? "" : str;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the categories match and the safe keys match, so a null key equals an empty
        // one. Level, tag, params, enabled and policy are ignored, and TextUtils.equals treats two
        // null categories as equal.
        boolean z = false;
        if (obj == null) {
            return false;
        }
        if (this != obj) {
            if (!(obj instanceof ScreenKey)) {
                return false;
            }
            String str = this.category;
            ScreenKey screenKey = (ScreenKey) obj;
            if (!TextUtils.equals(str, screenKey.category) || !TextUtils.equals(getSafeKey(), screenKey.getSafeKey())) {
                return false;
            }
        }
        z = true;
        return z;
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the same two fields equals compares, so equal keys hash alike; e.g. a
        // null key and an empty key with the same category give the same hash.
        return getSafeKey().hashCode() + this.category.hashCode();
    }
}
