package app.store;

import java.util.ArrayList;

/**
 * Saves the items to the SessionRunner's settings store when it runs on an executor.
 */
public final class SaveEntriesTask implements Runnable {
    public final ArrayList items;
    public final SessionRunner owner;

    public SaveEntriesTask(SessionRunner owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        owner.database.saveItems(items);
    }
}
