package app.store;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps CachedValue entries in an in-memory EvictionTask in front of the task's callback
 * repository.
 */
public final class CachedItemProvider extends SettingsStore implements StateSink {
    public EvictionTask cache;

    /**
     * Each successful call builds a new EvictionTask and drops earlier cached entries. Without a
     * RecordCacheStore component it returns false and leaves cache unchanged.
     */
    @Override
    public boolean isEnabled() {
        RecordCacheStore cacheStore = (RecordCacheStore)getComponent(RecordCacheStore.class);
        if (cacheStore == null) {
            return false;
        }
        this.cache = new EvictionTask(cacheStore);
        return true;
    }

    /**
     * Returns null when not enabled or when id is empty. Memory is checked first and only missing
     * keys go to the repository.
     */
    @Override
    public CachedValue findItem(String id) {
        EvictionTask cache = this.cache;
        if (cache != null) {
            boolean key;
            CachedValue found = null;
            if (id.length() != 0) {
                key = false;
            }
            else {
                key = true;
            }
            if (!key) {
                List items = Collections.singletonList(id);
                List loaded = new ArrayList();
                List uncached = new ArrayList();
                Iterator keyIterator = items.iterator();

                while(keyIterator.hasNext()) {
                    String itemKey = (String)keyIterator.next();
                    CachedValue item = (CachedValue)cache.cache.get(itemKey);
                    if (item != null) {
                        loaded.add(item);
                    }
                    else {
                        uncached.add(itemKey);
                    }
                }

                // The repository is queried even when every key was found in memory.
                List result = cache.callback.getAllByKeys(uncached);
                Iterator loadedIterator = result.iterator();

                while(loadedIterator.hasNext()) {
                    CachedValue loadedItem = (CachedValue)loadedIterator.next();
                    // Fetched entries are kept in memory so later lookups skip the repository.
                    cache.put(loadedItem.getValue(), loadedItem);
                }

                loaded.addAll(result);
                if (!loaded.isEmpty()) {
                    // Memory hits are listed before fetched entries, so a cached entry wins.
                    found = (CachedValue)loaded.get(0);
                }
                return found;
            }
        }
        return null;
    }

    @Override
    public void onStateChanged(AdResponse e) {
        EvictionTask cache = this.cache;
        if (cache != null) {
            cache.onStateChanged(e);
        }

    }

    /**
     * Memory is updated at once, before the database write is posted. An empty list or a missing
     * cache does nothing.
     */
    @Override
    public void saveItems(List<CachedValue> items) {
        EvictionTask cache = this.cache;
        if (cache != null && !items.isEmpty()) {
            Iterator itemIterator = items.iterator();

            while(itemIterator.hasNext()) {
                CachedValue item = (CachedValue)itemIterator.next();
                CachedValue v = item;
                cache.put(v.getValue(), v);
            }
            // mask 2 makes the delay argument fall back to its default
            AppExecutors.instance.postToDb(new ListDispatchTask(cache, items));
        }

    }
}
