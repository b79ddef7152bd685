package app.store;

import android.text.TextUtils;

public final class TargetingEntry {
    public final String value;
    public final String key;
    public final Destination source;

    public  TargetingEntry(String value, String key, Destination source) {
        super();
        this.value = value;
        this.key = key;
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else if (!(other instanceof TargetingEntry)) {
            return false;
        } else {
            TargetingEntry that = (TargetingEntry)other;
            // Equal when both key and value match; source is ignored.
            return TextUtils.equals(key, that.key) && TextUtils.equals(value, that.value);
        }
    }

    @Override
    public int hashCode() {
        // Sum of both hashes, with null counting as 0. This agrees with equals, though swapping
        // key and value gives the same hash.
        int result = key != null ? key.hashCode() : 0;
        return result + (value != null ? value.hashCode() : 0);
    }
}
