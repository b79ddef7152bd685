/*
 * Reads named keys by type from an EventStore built on the registered ItemRepository and forwards
 * state changes to it. Until isEnabled succeeds, get returns null, getAll returns an empty list
 * and onStateChanged does nothing.
 */
package app.store;

import java.util.Collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CachedBehaviourSource extends ItemSource implements StateSink {
    public EventStore cache;

    @Override
    public boolean isEnabled() {
        ItemRepository storage = getComponent(ItemRepository.class);
        if (storage != null) {
            this.cache = new EventStore(storage);
            return true;
        }

        return false;
    }

    @Override
    public NamedKey get(String type) {
        EventStore cache = this.cache;
        NamedKey result = null;
        // A null or empty type returns null without a lookup. Otherwise the method returns the
        // first loaded key, or null when none load.
        if (cache != null && type != null && type.length() != 0) {
            List<NamedKey> keys = cache.loadEvents(Collections.singletonList(type));
            if (!keys.isEmpty()) {
                result = keys.get(0);
            }
        }
        return result;
    }

    @Override
    public List<NamedKey> getAll(List<String> types) {
        EventStore cache = this.cache;
        return cache != null ? cache.loadEvents(types) : Collections.emptyList();
    }

    @Override
    public void onStateChanged(AdResponse config) {
        EventStore cache = this.cache;
        if (cache != null) {
            cache.onStateChanged(config);
        }
    }
}
