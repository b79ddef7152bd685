/*
 * Runnable that deletes the given keys from its SyncHandler's store; SyncHandler posts it to the
 * database executor after dropping the same keys from memory.
 */
package app.store;

import java.util.List;

public final class RemoveEntriesTask implements Runnable {
    public final List keys;
    public final SyncHandler owner;

    public RemoveEntriesTask(SyncHandler owner, List keys) {
        this.owner = owner;
        this.keys = keys;
    }

    @Override
    public final void run() {
        owner.store.deleteAll(keys);
    }
}
