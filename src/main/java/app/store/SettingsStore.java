/*
 * Base for stores that look up one cached value by key and save a list of them.
 */
package app.store;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class SettingsStore extends ComponentHolder {
    @NotNull
    public abstract CachedValue findItem(@NotNull String key);
    public abstract void saveItems(@NotNull List<CachedValue> list);
}
