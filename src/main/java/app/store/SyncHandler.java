/*
 * Applies a state change to an in-memory string cache and its backing store. Removed keys are
 * dropped from memory at once and deleted from the store on the database executor. Consent entries
 * are put in memory at once and saved to the store on that executor.
 */
package app.store;

import java.util.List;

public final class SyncHandler extends CacheBase implements StateSink {
    public final StringCacheStore store;

    public SyncHandler(StringCacheStore store) {
        this.store = store;
    }

    @Override
    public void onStateChanged(AdResponse response) {
        List<String> list = response.keys;
        if (list != null && !list.isEmpty()) {
            for (String key : list) {
                this.cache.remove(key);
            }
            // Memory changes before the posted task runs, so cache readers see the update before
            // the store does.
            AppExecutors.instance.postToDb(new RemoveEntriesTask(this, list));
        }
        List<TopicEntry> consents = response.consents;
        if (consents != null && !consents.isEmpty()) {
            for (TopicEntry topicEntry : consents) {
                // Entries are keyed by their safe key, so a later consent with the same key
                // replaces an earlier one.
                put(topicEntry.getSafeKey(), topicEntry);
            }
            AppExecutors.instance.postToDb(new NotifyTask(this, consents));
        }
    }
}
