package app.store;

import java.util.List;

/**
 * An abstract source for looking up [NamedKey] entries by key.
 */
public abstract class ItemSource extends ComponentHolder {
    /**
     * Looks up one entry by key. getAll does the same for a list of keys.
     */
    public abstract NamedKey get(String key);
    public abstract List<NamedKey> getAll(List<String> id);
}
