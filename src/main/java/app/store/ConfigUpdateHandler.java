package app.store;

import java.util.List;

/**
 * The app events a topic tracks (TaggedStringKey) in memory in front of their store. Changes reach
 * the memory cache at once and the store later, on the database executor.
 */
public final class ConfigUpdateHandler extends CacheBase implements StateSink {
    public final ThemeRepository loader;

    public ConfigUpdateHandler(ThemeRepository loader) {
        this.loader = loader;
    }

    @Override
    public void onStateChanged(AdResponse response) {
        List<String> keys = response.keys;
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                this.cache.remove(key);
            }
            AppExecutors.instance.postToDb(() -> loader.deleteAll(keys));
        }
        List<TaggedStringKey> events = response.errors;
        if (events != null && !events.isEmpty()) {
            for (TaggedStringKey event : events) {
                put(event.getValue(), event);
            }
            AppExecutors.instance.postToDb(() -> loader.saveAll(events));
        }
    }
}
