/*
 * Decides whether a TrackingEvent may enter a SessionDraft and, if so, fills the draft. fill looks
 * up the event's placement and item, then applies the validator and policy-key check. Next it
 * checks the user id against the allowed keys or the cached topics for the event. Finally it
 * validates extras against the placement's priority table and requires a session id. Only when
 * every check passes does it add a TargetingEntry, the session tag and the positioned extras to
 * the target and return true; otherwise it returns false before touching the target.
 */
package app.store;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class DefaultBehaviourFilter extends EventBuilder {
    public final PlacementSource settingsIndex;
    public final ItemSource itemLookup;
    public final KeyValidator filterRules;
    public final BaseEntry cacheHolder;
    public final Logger timeoutPolicy;
    public final List<String> allowedKeys;

    public DefaultBehaviourFilter(@NotNull SessionSource source, @NotNull SessionBase policy,
                                   @NotNull PlacementSource settingsIndex, @NotNull ItemSource itemLookup,
                                   @NotNull KeyValidator filterRules, @NotNull BaseEntry cacheHolder,
                                   @NotNull Logger timeoutPolicy, @NotNull UpdateSettings settings) {
        super(source, policy, settings);
        this.settingsIndex = settingsIndex;
        this.itemLookup = itemLookup;
        this.filterRules = filterRules;
        this.cacheHolder = cacheHolder;
        this.timeoutPolicy = timeoutPolicy;
        this.timeoutPolicy.getVersion();
        this.timeoutPolicy.getTimezoneKey();
        // These two user ids bypass the topic-cache check in fill.
        this.allowedKeys = Arrays.asList("default_behaviour", "default_update");
    }

    @Override
    public boolean fill(@NotNull TrackingEvent source, @NotNull SessionDraft target) {
        String eventName = source.eventName;
        if (eventName == null) {
            // A null name becomes "", so the lookups receive "" instead of null, and an empty name
            // is rejected by the length check further down.
            eventName = "";
        }
        String userId = source.userId;
        Map<String, String> extras = source.extras;
        CharSequence sessionId = source.sessionId;
        PlacementEntry targetSpec = this.settingsIndex.findSession(eventName);
        if (targetSpec == null) {
            Object[] objArr = {eventName};
            return false;
        }
        NamedKey itemSpec = this.itemLookup.get(eventName);
        if (itemSpec == null) {
            Object[] objArr2 = {eventName};
            return false;
        }
        // The event is rejected only when the validator does not match and the item label is empty
        // or is a policy key. A matching validator, or a non-empty label that is not a policy key,
        // lets the event continue.
        if (!this.filterRules.matches(eventName, userId)
                && (itemSpec.label.length() == 0 || this.timeoutPolicy.isPolicyKey(itemSpec.label))) {
            return false;
        }
        String itemId = itemSpec.label;
        Destination eventKey = targetSpec.type;
        PriorityTable filterData = targetSpec.priorityTable;
        // Constant destinations additionally get the session id added to the draft's tags.
        boolean isConstant = (eventKey == Destination.CONSTANTS.getDefault());
        boolean skip;
        if (eventName.length() != 0) {
            skip = false;
            if (!this.allowedKeys.contains(userId)) {
                // Topics are looked up in the in-memory cache first and then in the store, and a
                // store hit is cached so later events skip the store.
                SyncHandler cachedUpdate = ((PolicyInitializer) this.cacheHolder).state;
                TopicEntry cacheKey = null;
                if (cachedUpdate != null && eventName.length() != 0) {
                    cacheKey = (TopicEntry) cachedUpdate.cache.get(eventName);
                    if (cacheKey == null) {
                        cacheKey = cachedUpdate.store.findItem(eventName);
                        if (cacheKey != null) {
                            cachedUpdate.put(eventName, cacheKey);
                        }
                    }
                }
                // A missing topic entry, or a user id that is not among its topics, rejects the
                // event.
                if (cacheKey == null) {
                    skip = true;
                } else if (!cacheKey.topics.contains(userId)) {
                    Object[] objArr3 = {userId, cacheKey.getSafeKey()};
                    skip = true;
                }
            }
            if (!skip) {
                // the first extras key without a known position, or all keys when positions are missing
                String invalidKey = "";
                boolean hasInvalidExtras = false;
                if (extras != null && !extras.isEmpty()) {
                    Set<String> keys = extras.keySet();
                    if (filterData != null) {
                        Iterator<String> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // A position of -1 means the table has no slot for the key, so the
                            // first such key rejects the event.
                            if (filterData.getPriority(key) == -1) {
                                invalidKey = key;
                                hasInvalidExtras = true;
                                break;
                            }
                        }
                    } else {
                        // Without a priority table, any extras at all are invalid, and the whole
                        // key set is reported.
                        invalidKey = keys.toString();
                        hasInvalidExtras = true;
                    }
                }
                boolean noSession = (sessionId == null || sessionId.length() == 0);
                // Tracing both branches shows that a null or empty session id rejects the event
                // whatever the destination type; a present session id passes.
                if (hasInvalidExtras) {
                    Object[] objArr4 = {invalidKey, eventName};
                    skip = true;
                } else if (!isConstant || !noSession) {
                    if (!isConstant && noSession) {
                        Object[] objArr5 = {userId, eventName};
                        skip = true;
                    }
                } else {
                    Object[] objArr5 = {userId, eventName};
                    skip = true;
                }
            }
        } else {
            skip = true;
        }
        if (skip) {
            return false;
        }
        TargetingEntry trackData = new TargetingEntry(eventName, itemId, eventKey);
        target.items.add(trackData);
        if (isConstant && !(sessionId == null || sessionId.length() == 0)) {
            ((List) target.tags).add(sessionId);
        }
        if (extras != null && !extras.isEmpty() && filterData != null) {
            // Each extra is stored at its table position, so key "a" at position 2 with value "x"
            // puts 2 → "x"; the draft level takes the table version.
            target.level = filterData.version;
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                String key5 = entry.getKey();
                String value = entry.getValue();
                int position = filterData.getPriority(key5);
                if (position != -1) {
                    target.errorCodes.put(position, value);
                }
            }
        }
        return true;
    }
}
