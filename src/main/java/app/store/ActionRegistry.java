/*
 * Keeps the current settings object for each placement session, keyed by the entry's safe key. The
 * constructor fills the map from every session the placement source lists, using each session's
 * stored cached value. collect turns the allowed entries into a sync snapshot. apply takes a
 * snapshot back, rebuilds settings from fresh cached values, merges them into the map and saves
 * those values to the store. The code here replaces the map instead of changing it in place.
 */
package app.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ActionRegistry implements ActionMarker {
    public Map<String, ? extends BaseSettings> actionsByName;
    public final SettingsStore storage;
    public final PlacementSource behaviourIndex;
    public final OptimizerFeature factory;
    public final Logger context;
    public final SessionSource clock;

    public ActionRegistry(SettingsStore storage, PlacementSource behaviourIndex, OptimizerFeature factory, Logger config, SessionSource clock) {
        this.storage = storage;
        this.behaviourIndex = behaviourIndex;
        this.factory = factory;
        this.context = config;
        this.clock = clock;
        // Sessions whose type the factory does not handle get no entry in this map.
        Map actions = new HashMap();
        Iterator sessions = this.behaviourIndex.listSessions().iterator();

        while (sessions.hasNext()) {
            PlacementEntry key = (PlacementEntry) sessions.next();
            String sessionId = key.getSafeKey();
            BaseSettings action = ActionFactory.createAction(this.factory, key, this.context, this.storage.findItem(sessionId));
            if (action != null) {
                actions.put(sessionId, action);
            }
        }

        this.actionsByName = actions;
    }

    /**
     * background decides which side of the background-source check passes. isForeground adds a
     * foreground-support requirement. The snapshot also carries a session opened from the clock
     * with true.
     */
    public SyncSnapshot collect(Tier userProperties, boolean background, boolean isForeground) {
        ArrayList<StringPair> items = new ArrayList<>();
        Iterator entries = this.actionsByName.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            BaseSettings action = (BaseSettings) entry.getValue();
            // When background is true only background sources pass; when false, only non-background
            // ones. In foreground mode a source must also support foreground.
            if (background != (action.getSource() != Destination.CONSTANTS.getBackground()) && (!isForeground || action.getSource().supportsForeground()) && action.checkAllowed(false)) {
                // An allowed item is listed even when featureActive is false. The flag only needs
                // both the entry's enabled flag and the config's sml flag.
                boolean featureActive = action.keyEntry.enabled && action.config.isSmlEnabled();
                items.add(new StringPair(action.getKey(), action.getLabel(), featureActive));
            }
        }

        return new SyncSnapshot(background, userProperties, items, (CachedSettings) this.clock.openSession(true));
    }

    /**
     * For each snapshot item, picks a fingerprint and enabled flag, builds a new cached value,
     * rebuilds the settings for that session, then merges all rebuilt settings and saves every
     * built value.
     */
    public void apply(SyncSnapshot snapshot, Map<String, ScreenKey> resources) {
        ArrayList<BaseSettings> actions = new ArrayList<>();
        ArrayList<CachedValue> states = new ArrayList<>();

        for (StringPair item : snapshot.items) {
            String sessionId = item.name;
            BaseSettings action = this.actionsByName.get(sessionId);
            ScreenKey resource = resources.get(sessionId);
            String fingerprint = "";
            boolean enabled;
            // Precedence is resource first, then the existing action's etag and enabled flag, then
            // defaults. For example, a name with no resource and no action gets fingerprint "" and
            // enabled true. A name with a resource is stored disabled, whatever the action says.
            if (resource != null) {
                fingerprint = resource.category;
                enabled = false;
            } else if (action != null) {
                CachedValue cachedValue = action.cachedValue;
                // The assignment inside the condition reads the etag. A null cached value or a
                // null etag both leave the fingerprint empty.
                if (cachedValue == null || (fingerprint = cachedValue.etag) == null) {
                    fingerprint = "";
                }
                enabled = action.isEnabled();
            } else {
                enabled = true;
            }

            CachedValue cached = new CachedValue(sessionId, fingerprint, System.currentTimeMillis(), enabled);
            PlacementEntry key = this.behaviourIndex.findSession(sessionId);
            // Names the placement source no longer knows are skipped entirely, so their value is
            // neither saved nor merged.
            if (key == null) {
                continue;
            }

            BaseSettings created = ActionFactory.createAction(this.factory, key, this.context, cached);
            // The cached value is saved even when the factory returns null for this entry's type.
            states.add(cached);
            if (created != null) {
                actions.add(created);
            }
        }

        this.mergeActions(actions);
        this.storage.saveItems(states);
    }

    /**
     * Copies the current map, overwrites entries by safe key and swaps in a new map. When the list
     * repeats a key, the later entry wins. Keys absent from the list keep their old settings.
     */
    public final void mergeActions(List<? extends BaseSettings> actions) {
        Map map = new HashMap(this.actionsByName);

        for (BaseSettings action : actions) {
            map.put(action.keyEntry.getSafeKey(), action);
        }

        this.actionsByName = new HashMap<>(map);
    }
}
