/*
 * String value carrying a list of tags and an enabled flag. getValue returns "" in place of a null
 * value. getTags returns the same list reference given to the constructor, not a copy.
 */
package app.store;

import java.util.List;

public final class TaggedStringKey extends ValueHolder<String> {
    public final boolean enabled;
    public final List<String> tags;

    public TaggedStringKey(String value, List<String> tags, boolean enabled) {
        super(value);
        this.tags = tags;
        this.enabled = enabled;
    }

    public final String getValue() {
        if (value == null) {
            return "";
        }
        return value;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
