/*
 * Keeps stored screen keys in step with incoming ad responses and runs registered actions by key.
 * isEnabled must succeed first. It wires the ad store, ad cache and name store into an
 * EntryMerger, and pulls the policy, item, session, event, update-settings and Logger components
 * from the provider, stopping at the first one missing. onStateChanged classifies response items
 * against the stores, posts timing and lively tasks to the serial executor, lets the merger apply
 * the message, then executes or rolls back matching listeners. findByKey and deleteAll read labels
 * from, and clear them across, the resolver cache, the merger stores and the action registry.
 */
package app.store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SyncController extends EntryDao implements StateSink {
    /**
     * Listeners are iterated only while holding lock. Because LinkedList is not thread-safe, any
     * change to this list needs that same lock.
     */
    public final List<Action> listeners = new LinkedList<>();
    public final Object lock = new Object();
    /**
     * This field and those below are set by isEnabled. They stay null before it runs, and for
     * every lookup after the first failed one.
     */
    public SettingsAdapter primaryStore;
    public LocalStore secondaryStore;
    public Syncable mediator;
    public PlacementSource policies;
    public ItemSource resolver;
    public SessionSource sessionFactory;
    public EventComponent tracker;
    public UpdateSettings sessionInfo;
    public Logger defaults;

    @Override
    public boolean isEnabled() {
        // Each missing component returns false at once. Fields assigned before that point keep
        // their new values.
        StringAdStore adStore = getComponent(StringAdStore.class);
        if (adStore == null) {
            return false;
        }
        SettingsAdapter settingsAdapter = this.primaryStore = new SettingsAdapter(adStore);
        StringAdCache adCache = getComponent(StringAdCache.class);
        if (adCache == null) {
            return false;
        }
        LocalStore localStore = this.secondaryStore = new LocalStore(adCache);
        StringNameStore nameStore = getComponent(StringNameStore.class);
        if (nameStore == null) {
            return false;
        }
        // The name-store adapter is kept only as the merger's third store, not in a field.
        ConfigAdapter oldConfigStore = new ConfigAdapter(nameStore);
        ComponentProvider componentProvider = this.provider;
        // A null provider is treated the same as a missing component.
        PlacementSource policyStore = componentProvider != null ? componentProvider.getComponent(PlacementSource.class) : null;
        boolean result = policyStore != null;
        if (!result) {
            return result;
        }
        this.policies = policyStore;
        ComponentProvider componentProvider2 = this.provider;
        ItemSource itemSource = (ItemSource) (componentProvider2 != null ? componentProvider2.getComponent(ItemSource.class) : null);
        boolean result2 = itemSource != null;
        if (!result2) {
            return result2;
        }
        this.resolver = itemSource;
        ComponentProvider componentProvider3 = this.provider;
        SessionSource sessionSource = (SessionSource) (componentProvider3 != null ? componentProvider3.getComponent(SessionSource.class) : null);
        boolean result3 = sessionSource != null;
        if (!result3) {
            return result3;
        }
        this.sessionFactory = sessionSource;
        ComponentProvider componentProvider4 = this.provider;
        EventComponent eventComponent = (EventComponent) (componentProvider4 != null ? componentProvider4.getComponent(EventComponent.class) : null);
        boolean result4 = eventComponent != null;
        if (!result4) {
            return result4;
        }
        this.tracker = eventComponent;
        ComponentProvider componentProvider5 = this.provider;
        UpdateSettings updateSettings = (UpdateSettings) (componentProvider5 != null ? componentProvider5.getComponent(UpdateSettings.class) : null);
        boolean result5 = updateSettings != null;
        if (!result5) {
            return result5;
        }
        this.sessionInfo = updateSettings;
        ComponentProvider componentProvider6 = this.provider;
        Logger config = (Logger) (componentProvider6 != null ? componentProvider6.getComponent(Logger.class) : null);
        boolean result6 = config != null;
        if (!result6) {
            return result6;
        }
        this.defaults = config;
        // The merger is built last, so a non-null mediator after this call means every component
        // was found.
        this.mediator = new EntryMerger(settingsAdapter, localStore, oldConfigStore);
        return result6;
    }

    /**
     * Returns a snapshot pairing the stored screen key with its placement entry. The result is
     * null when the key has no placement, or when neither the merger's local store nor its
     * fallback store holds it. The local store is checked first.
     */
    @Override
    public TopicSnapshot findByKey(String key) {
        PlacementSource policyStore = this.policies;
        TopicSnapshot result = null;
        PlacementEntry entry = policyStore != null ? policyStore.findSession(key) : null;
        if (entry == null) {
            (new Object[1])[0] = key;
        } else {
            Syncable syncable = this.mediator;
            ScreenKey screenKey;
            if (syncable != null) {
                EntryMerger merger = (EntryMerger) syncable;
                screenKey = merger.local.get(key);
                if (screenKey == null) {
                    screenKey = merger.fallback.get(key);
                }
            } else {
                screenKey = null;
            }
            if (screenKey == null) {
                (new Object[1])[0] = key;
            } else {
                boolean allowed;
                // The default destination checks isNotifyEnabled, and any other destination checks
                // isNotifyUpdate. A missing session or null flag counts as allowed. The snapshot
                // is built either way.
                if (entry.type == Destination.Companion.getDefault()) {
                    SessionSource sessionSource = this.sessionFactory;
                    SettingsSource session = sessionSource != null ? sessionSource.getSession() : null;
                    Boolean flag = session != null ? session.isNotifyEnabled() : null;
                    allowed = flag == null || flag;
                } else {
                    SessionSource sessionSource = this.sessionFactory;
                    SettingsSource session = sessionSource != null ? sessionSource.getSession() : null;
                    Boolean flag = session != null ? session.isNotifyUpdate() : null;
                    allowed = flag == null || flag;
                }
                if (allowed) {
                    (new Object[1])[0] = key;
                }
                result = new TopicSnapshot(screenKey, entry);
                ItemSource itemSource = this.resolver;
                NamedKey namedKey = itemSource != null ? itemSource.get(key) : null;
                if (namedKey != null) {
                    String label = namedKey.label;
                }
            }
        }
        return result;
    }

    /**
     * Hands the snapshot, together with the tracker, resolver and defaults, to the shared
     * EntryDispatcher. Calling this before isEnabled has set all three throws
     * NullPointerException.
     */
    @Override
    public void save(TopicSnapshot ad) {
        EntryDispatcher dispatcher = EntryDispatcher.instance;
        EventComponent eventComponent = this.tracker;
        if (eventComponent != null) {
            ItemSource itemSource = this.resolver;
            if (itemSource != null) {
                Logger logger = this.defaults;
                if (logger != null) {
                    dispatcher.dispatch(eventComponent, itemSource, ad, logger, null);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Blanks the labels of the named entries while keeping their other data, in three places: the
     * resolver's event cache, the merger's local store (the names are also removed from its remote
     * store), and the action registry's storage, whose cleared values are turned into actions and
     * merged. An empty name list does nothing.
     */
    @Override
    public void deleteAll(List<String> names) {
        List<NamedKey> tags;
        if (names.isEmpty()) {
            return;
        }
        ItemSource itemSource = this.resolver;
        if (itemSource != null) {
            // The resolver must be a CachedBehaviourSource; any other ItemSource throws
            // ClassCastException.
            EventStore cache = ((CachedBehaviourSource) itemSource).cache;
            if (cache != null) {
                tags = cache.loadEvents(names);
            } else {
                tags = Collections.emptyList();
            }
            // A null result from loadEvents is treated as no events.
            if (tags == null) {
                tags = Collections.emptyList();
            }
        } else {
            tags = Collections.emptyList();
        }
        List<NamedKey> newList = new ArrayList<>();
        for (NamedKey t : tags) {
            // Each copy keeps the value and the enabled flag but has an empty label.
            newList.add(new NamedKey(t.getValue(), "", t.enabled));
        }
        ItemSource itemSource2 = this.resolver;
        if (itemSource2 != null) {
            EventStore cache2 = ((CachedBehaviourSource) itemSource2).cache;
            if (cache2 != null) {
                cache2.saveEvents(newList);
            }
        }
        Syncable syncable = this.mediator;
        if (syncable != null) {
            EntryMerger merger = (EntryMerger) syncable;
            if (!names.isEmpty()) {
                List<ScreenKey> stored = merger.local.getAll(names);
                List<ScreenKey> cleared = new ArrayList<>();
                for (ScreenKey screenKey : stored) {
                    StorePolicy.companion.defaultTier();
                    String category = screenKey.category;
                    String safeKey = screenKey.getSafeKey();
                    Level type = screenKey.detail;
                    String extra = screenKey.tag;
                    HashMap params = new HashMap<>(screenKey.params);
                    boolean enabled = screenKey.enabled;
                    StorePolicy origin = screenKey.policy;
                    // Each rebuilt key keeps its fields except for an empty string in the second
                    // position. The params map is copied, so the stored key's own map is not
                    // shared.
                    cleared.add(new ScreenKey(safeKey, "", type, extra, params, enabled, origin));
                }
                merger.local.putAll(cleared);
                // Local entries are overwritten before the names are removed from the remote
                // store.
                merger.remote.removeAll(names);
            }
        }
        ComponentProvider componentProvider = this.provider;
        BaseListener baseListener = (BaseListener) (componentProvider != null ? componentProvider.getComponent(BaseListener.class) : null);
        if (baseListener != null) {
            ActionRegistry manager = ((ConfigRequestController) baseListener).getDispatchState();
            if (manager != null) {
                ArrayList<CachedValue> clearedValues = new ArrayList<>();
                ArrayList<BaseSettings> policySettings = new ArrayList<>();
                for (String name : names) {
                    CachedValue cached = manager.storage.findItem(name);
                    if (cached != null) {
                        PlacementEntry entry = manager.behaviourIndex.findSession(name);
                        // A name with a cached value but no placement entry is skipped completely,
                        // so its value is neither cleared nor saved.
                        if (entry == null) {
                            continue;
                        }
                        // The copy keeps the value, timestamp and stale flag, and passes an empty
                        // string for the remaining field.
                        CachedValue clearedValue = new CachedValue(cached.getValue(), "", cached.timestamp, cached.stale);
                        clearedValues.add(clearedValue);
                        BaseSettings settings = ActionFactory.createAction(manager.factory, entry, manager.context, clearedValue);
                        if (settings != null) {
                            policySettings.add(settings);
                        }
                    }
                }
                // All cleared values are saved in one batch, including those whose action creation
                // returned null.
                manager.storage.saveItems(clearedValues);
                manager.mergeActions(policySettings);
            }
        }
    }

    /**
     * Returns true when either side is missing or their categories differ, compared null-safely.
     * The same reference, including two nulls, counts as unchanged. For example, a key against
     * null gives true, and two keys with category "a" give false.
     */
    public final boolean isChanged(ScreenKey local, ScreenKey async) {
        if (local == async) {
            return false;
        }
        if (local != null && async != null) {
            return !Intrinsics.areEqual(local.category, async.category);
        }
        return true;
    }

    /**
     * Calls execute on every listener whose label is in keys. Lock is held for the whole pass, so
     * the callbacks run under it.
     */
    public final void notifyAdded(List<String> keys) {
        if (!keys.isEmpty()) {
            synchronized (this.lock) {
                for (Action listener : this.listeners) {
                    if (keys.contains(listener.label)) {
                        listener.execute();
                    }
                }
            }
        }
    }

    /**
     * Matches listeners the same way as notifyAdded, but calls rollback.
     */
    public final void notifyRemoved(List<String> keys) {
        if (!keys.isEmpty()) {
            synchronized (this.lock) {
                for (Action listener : this.listeners) {
                    if (keys.contains(listener.label)) {
                        listener.rollback();
                    }
                }
            }
        }
    }

    /**
     * Order matters here. The new-key and change checks read the stores before the merger applies
     * the message, while the add/remove split reads the local store after it.
     */
    @Override
    public void onStateChanged(AdResponse message) {
        List<ScreenKey> items = message.ads;
        // A null or empty ad list only lets the merger apply the message. No tasks are posted and
        // no listeners run.
        if (items == null || items.isEmpty()) {
            Syncable syncable = this.mediator;
            if (syncable != null) {
                ((EntryMerger) syncable).apply(message);
            }
            return;
        }
        // The read task is queued on the serial executor before any other task this call posts.
        AppExecutors.instance.postToSerial(new ReadEntriesTask(this, items));
        List<String> newKeys = new ArrayList<>();
        for (ScreenKey screenKey : items) {
            // Only disabled keys are considered, here and in the loops below.
            if (!screenKey.enabled) {
                PlacementSource policyStore = this.policies;
                if (policyStore != null) {
                    PlacementEntry entry = policyStore.findSession(screenKey.getSafeKey());
                    // Keys with no placement, or with the default destination, are never counted
                    // as new.
                    if (entry == null || entry.type == Destination.Companion.getDefault()) {
                        continue;
                    }
                    LocalStore localStore = this.secondaryStore;
                    // A key counts as new only when both the secondary and the primary store lack
                    // it.
                    if ((localStore != null ? localStore.get(screenKey.getSafeKey()) : null) == null) {
                        SettingsAdapter settingsAdapter = this.primaryStore;
                        ScreenKey primary = settingsAdapter != null ? settingsAdapter.get(screenKey.getSafeKey()) : null;
                        if (primary == null) {
                            newKeys.add(screenKey.getSafeKey());
                        }
                    }
                }
            }
        }
        // At most one timing task is posted, however many keys are new.
        if (!newKeys.isEmpty()) {
            AppExecutors.instance.postToSerial(new DownloadTimingTask(this));
        }
        boolean isUpdate = false;
        for (ScreenKey tag : items) {
            if (tag.enabled) {
                continue;
            }
            PlacementSource policyStore = this.policies;
            // Unlike the loop above, a missing store here throws NullPointerException instead of
            // being skipped.
            if (policyStore == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            PlacementEntry entry = policyStore.findSession(tag.getSafeKey());
            // Only placements whose destination has the default category are checked for changes.
            if (entry == null || !entry.type.hasDefaultCategory()) {
                continue;
            }
            SettingsAdapter settingsAdapter2 = this.primaryStore;
            if (settingsAdapter2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // An update needs the key to differ from both the primary and the secondary store. The
            // first such key ends the loop.
            if (!isChanged(tag, settingsAdapter2.get(tag.getSafeKey()))) {
                continue;
            }
            LocalStore localStore2 = this.secondaryStore;
            if (localStore2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (isChanged(tag, localStore2.get(tag.getSafeKey()))) {
                isUpdate = true;
                break;
            }
        }
        if (isUpdate) {
            AppExecutors.instance.postToSerial(new LivelyStartTask(this));
        }
        Syncable syncable = this.mediator;
        if (syncable != null) {
            ((EntryMerger) syncable).apply(message);
        }
        List<String> addKeys = new ArrayList<>();
        List<String> removeKeys = new ArrayList<>();
        for (ScreenKey tag2 : items) {
            if (!tag2.enabled) {
                LocalStore localStore3 = this.secondaryStore;
                ScreenKey local = localStore3 != null ? localStore3.get(tag2.getSafeKey()) : null;
                String key = tag2.getSafeKey();
                // After the merge, a disabled key missing from the local store counts as added,
                // and one still present counts as removed. For example, a key "k" absent locally
                // makes listeners labelled "k" execute.
                if (local == null) {
                    addKeys.add(key);
                } else {
                    removeKeys.add(key);
                }
            }
        }
        // Additions are signalled before removals.
        notifyAdded(addKeys);
        notifyRemoved(removeKeys);
    }
}
