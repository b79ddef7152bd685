/*
 * For each screen key, looks up its placement through the owner's policies. When the placement's
 * type has a default category, it dispatches a snapshot of key and placement through
 * EntryDispatcher with a null source name, using the owner's tracker, resolver and defaults.
 */
package app.store;

import java.util.List;

public final class ReadEntriesTask implements Runnable {
    public final List entries;
    public final SyncController owner;

    public ReadEntriesTask(SyncController owner, List entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public final void run() {
        // The unchecked cast means any element that is not a ScreenKey throws ClassCastException.
        for (ScreenKey entry : (List<ScreenKey>) entries) {
            PlacementSource policies = this.owner.policies;
            PlacementEntry findSession = policies != null ? policies.findSession(entry.getSafeKey()) : null;
            // Keys with no placement are skipped, and so are all keys when the owner has no
            // policies.
            if (findSession == null) {
                (new Object[1])[0] = entry.getSafeKey();
                continue;
            }
            if (findSession.type.hasDefaultCategory()) {
                EntryDispatcher.instance.dispatch(this.owner.tracker, this.owner.resolver, new TopicSnapshot(entry, findSession), this.owner.defaults, null);
            }
        }
    }
}
