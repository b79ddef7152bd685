package app.store;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds listener lists and session fields. The lists are CopyOnWriteArrayList, so they can change
 * while another thread iterates them.
 */
public final class SessionState extends SessionBase {
    public final CopyOnWriteArrayList<Selectable> firstHandlers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<TimeListener> secondHandlers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Ticker> listeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<DeviceProfileCollector> records = new CopyOnWriteArrayList<>();
    public volatile boolean active;
    public long timestamp;
    public String label;
    public double ratio;


    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }


    @Override
    public void onTick(long elapsed) {
        // Iterates a copy, so a listener added or removed during a tick only counts from the next
        // tick. Every listener gets the same elapsed value.
        for (Ticker listener : new ArrayList<>(listeners)) {
            listener.onTick(elapsed);
        }
    }

    @Override
    public void commitRecords() {
        // Process all records
        for (DeviceProfileCollector collector : new ArrayList<>(records)) {
            // Every record must be a ProfileRecord, or the cast throws ClassCastException. A null
            // preferences or model throws NullPointerException and stops the remaining records.
            DeviceProfileCollector record = collector;
            NewEditorSource editor = record.preferences;
            if (editor == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // One editor per record: language, locale, screen code and time zone are all set
            // before the single commit.
            EventMarker marker = editor.newEditor();
            BaseModel host = record.host;
            if (host == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            String language = host.getToken();
            CachedConfigEditor store = (CachedConfigEditor) marker;
            store.setLanguage(language);
            BaseModel localeHost = record.host;
            if (localeHost == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            store.setLocale(localeHost.getLabel());
            BaseModel screenHost = record.host;
            if (screenHost == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            store.setScreenCode(screenHost.getUrl());
            BaseModel timeZoneHost = record.host;
            if (timeZoneHost == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            store.setTimeZone(timeZoneHost.getRetryCount());
            store.commit();
        }

    }
    /**
     * Does nothing when either component is missing. Otherwise the store gets the names of entries
     * with the secondary destination type, in index order.
     */
    public final void publishNames() {
        ComponentProvider provider = this.provider;
        EntryDao store = (EntryDao) (provider != null ? provider.getComponent(EntryDao.class) : null);
        if (store == null) {
            return;
        }
        ComponentProvider componentProvider = this.provider;
        PlacementSource placements = componentProvider != null ? componentProvider.getComponent(PlacementSource.class) : null;
        if (placements == null) {
            return;
        }

        Destination etAppType = Destination.CONSTANTS.secondary();
        TopicCache index = ((PageIndex) placements).topicCache;
        List entries;
        if (index != null) {
            List<PlacementEntry> topic = index.getTopics();
            // An empty or absent index falls back to an empty list instead of skipping updateNames.
            if (topic.isEmpty()) {
                entries = Collections.emptyList();
            } else {
                ArrayList<PlacementEntry> matching = new ArrayList<>();
                for (PlacementEntry it : topic) {
                    if (Intrinsics.areEqual(it.type, etAppType)) {
                        matching.add(it);
                    }
                }
                entries = matching;
            }

            if (entries == null) {
                entries = Collections.emptyList();
            }
        } else {
            entries = Collections.emptyList();
        }

        List<String> names = new ArrayList<>();
        for (PlacementEntry entry : (List<PlacementEntry>) entries) {
            names.add(entry.label);
        }

        store.deleteAll(names);
    }
}
