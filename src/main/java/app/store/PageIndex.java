/*
 * Serves PlacementEntry lookups through a TopicCache that exists only after isEnabled finds a
 * TopicCacheStore component. Until then, findSession returns null, listSessions returns an empty
 * list and onStateChanged does nothing.
 */
package app.store;

import java.util.Collections;

import java.util.List;

public final class PageIndex extends PlacementSource implements StateSink {

    public TopicCache topicCache;

    @Override
    public boolean isEnabled() {
        TopicCacheStore topicCacheStore = getComponent(TopicCacheStore.class);
        if (topicCacheStore == null) {
            return false;
        }
        // Each successful call builds a new TopicCache and replaces any earlier one.
        this.topicCache = new TopicCache(topicCacheStore);
        return true;
    }

    @Override
    public PlacementEntry findSession(String str) {
        // Returns null for an empty key. A key found in neither the cache nor findItem is not
        // remembered.
        TopicCache topicCache = this.topicCache;
        PlacementEntry placementEntry = null;
        // Look the placement up in memory first, then load and remember it
        if (topicCache != null && (str.length() == 0 ? 1 : 0) == 0 && (placementEntry = (PlacementEntry) topicCache.cache.get(str)) == null && (placementEntry = topicCache.topicSource.findItem(str)) != null) {
            topicCache.putPlacement(str, placementEntry);
        }
        return placementEntry;
    }

    @Override
    public void onStateChanged(AdResponse response) {
        TopicCache topicCache = this.topicCache;
        if (topicCache != null) {
            topicCache.onStateChanged(response);
        }
    }

    @Override
    public List<PlacementEntry> listSessions() {
        List<PlacementEntry> list;
        TopicCache topicCache = this.topicCache;
        // Falls back to Collections.emptyList() when there is no cache or getTopics returns null.
        return (topicCache == null || (list = topicCache.getTopics()) == null) ? Collections.emptyList() : list;
    }
}
