/*
 * Fills a session draft with targeting entries for an event's user. The user's tagged key is
 * looked up through the config store's handler: its LRU cache first, then the loader, caching any
 * loaded hit. The key's tags are resolved to named keys, mapped from value to label, and each pair
 * becomes a TargetingEntry carrying its placement's destination, if it has one. Labels that are
 * policy keys are dropped unless the matcher validated the user.
 */
package app.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResourceResolver extends EventBuilder {
    public final PlacementSource policyStore;
    public final SettingsBase configStore;
    public final KeyValidator matcher;
    public final ItemSource resolver;
    public final Logger defaults;

    public ResourceResolver(SessionSource sessionFactory, SessionBase session, PlacementSource policyStore, SettingsBase configStore, KeyValidator matcher, ItemSource resolver, Logger defaults, UpdateSettings sessionInfo) {
        super(sessionFactory, session, sessionInfo);
        this.policyStore = policyStore;
        this.configStore = configStore;
        this.matcher = matcher;
        this.resolver = resolver;
        this.defaults = defaults;
    }

    @Override
    public boolean fill(TrackingEvent event, SessionDraft record) {
        String userId = event.userId;
        boolean forceDownload = this.matcher.isValid(userId);
        ConfigUpdateHandler keyedSource = ((SessionBinder) this.configStore).handler;
        TaggedStringKey config;
        // An empty user id, or a config store without a handler, skips the lookup, and fill
        // returns false.
        if (keyedSource != null && userId.length() != 0) {
            config = (TaggedStringKey) keyedSource.cache.get(userId);
            if (config == null) {
                config = keyedSource.loader.findItem(userId);
                if (config != null) {
                    keyedSource.put(userId, config);
                }
            }
            if (config == null) {
                (new Object[1])[0] = userId;
            } else if (config.isEnabled()) {
                config = null;
            }
        } else {
            config = null;
        }
        Map<String, String> map = null;
        if (config != null) {
            List<String> tags = config.getTags();
            map = new HashMap<>();
            for (NamedKey r : this.resolver.getAll(tags)) {
                // Empty labels are skipped. When two named keys share a value, the later one's
                // label replaces the earlier one's in the map.
                if (r.label.length() > 0) {
                    map.put(r.getValue(), r.label);
                }
            }
        }
        if (map == null) {
            return false;
        }
        List<TargetingEntry> list = new ArrayList<>();
        for (Map.Entry<String, String> it : map.entrySet()) {
            String source = it.getKey();
            String value = it.getValue();
            PlacementEntry key = this.policyStore.findSession(source);
            Destination destination;
            // A source with no placement entry is still kept, just with a null destination.
            if (key == null) {
                (new Object[1])[0] = source;
                destination = null;
            } else {
                destination = key.type;
            }
            TargetingEntry entry = new TargetingEntry(source, value, destination);
            // Duplicates are detected with list.contains, so they depend on TargetingEntry
            // equality.
            if ((!forceDownload && this.defaults.isPolicyKey(value)) || list.contains(entry)) {
                continue;
            }
            list.add(entry);
        }
        // A validated user returns true even when the list is empty, in which case the draft gains
        // no items.
        if (list.isEmpty() && !forceDownload) {
            return false;
        }
        record.items.addAll(list);
        return true;
    }
}
