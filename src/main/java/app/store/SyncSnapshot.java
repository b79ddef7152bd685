/*
 * Holds an enabled flag, a list of string pairs and the cached settings source, all fixed at
 * construction.
 */
package app.store;

import java.util.List;

public final class SyncSnapshot {
    public final boolean enabled;
    public final List<StringPair> items;
    public final CachedSettings source;

    public SyncSnapshot(boolean enabled, Tier policy, List<StringPair> items, CachedSettings source) {
        this.enabled = enabled;
        this.items = items;
        this.source = source;
    }
}
