package app.store;

import java.util.ArrayList;

/**
 * Saves the items to the EntryHandler's store when it runs on an executor.
 */
public final class SaveEntriesTask implements Runnable {
    public final ArrayList items;
    public final EntryHandler owner;

    public SaveEntriesTask(EntryHandler owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        owner.store.save(items);
    }
}
