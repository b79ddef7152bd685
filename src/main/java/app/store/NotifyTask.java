/*
 * Runnable that saves the given items to its SyncHandler's store when run; SyncHandler posts it to
 * the database executor.
 */
package app.store;

import java.util.List;

public final class NotifyTask implements Runnable {
    public final List items;
    public final SyncHandler owner;

    public NotifyTask(SyncHandler owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        owner.store.saveAll(items);
    }
}
