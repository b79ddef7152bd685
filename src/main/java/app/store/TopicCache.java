package app.store;

import java.util.List;

/**
 * The topics (placements) in memory in front of their store. Changes reach both at once, so a
 * registry built right after a replay lists the replayed topics.
 */
public final class TopicCache extends CacheBase implements StateSink {
    public final TopicCacheStore topicSource;

    public TopicCache(TopicCacheStore topicSource) {
        this.topicSource = topicSource;
    }

    public final void putPlacement(String key, PlacementEntry entry) {
        put(key, entry);
    }

    /**
     * Every stored topic, read from the store.
     */
    public final List<PlacementEntry> getTopics() {
        return topicSource.getAll();
    }

    @Override
    public void onStateChanged(AdResponse response) {
        List<String> keys = response.keys;
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                this.cache.remove(key);
            }
            new ListCommitTask(this, keys).run();
        }
        List<PlacementEntry> sessions = response.sessions;
        if (sessions != null && !sessions.isEmpty()) {
            for (PlacementEntry entry : sessions) {
                put(entry.getSafeKey(), entry);
            }
            new ListApplyTask(this, sessions).run();
        }
    }
}
