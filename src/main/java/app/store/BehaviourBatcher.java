/*
 * Groups tracked behaviour records into batches of up to 20 and remembers the batches it has
 * handed out, in one list for the enabled (flushing) side and one for the pending side.
 * collectBatches asks the tracker's collector for records, chunks them and appends the new batches
 * to the matching list. removeBatch drops a batch from its list and can also delete its records'
 * codes from the matching store. The enabled flag picks both the list and the store throughout.
 */
package app.store;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BehaviourBatcher {
    public final List<TaskBatch> flushingBatches;
    public final List<TaskBatch> pendingBatches;
    public final BehaviourTracker provider;
    public final SessionSource settings;

    public BehaviourBatcher(BehaviourTracker provider, SessionSource settings) {
        this.provider = provider;
        this.settings = settings;
        this.pendingBatches = new ArrayList<>();
        this.flushingBatches = new ArrayList<>();
    }

    /**
     * Gathers the records of batches already handed out on that side. collectBatches passes them
     * to the collector along with the flag.
     */
    public final List<AdRecord> getBehaviours(boolean enabled) {
        List<AdRecord> behaviours = new ArrayList<>();
        for (TaskBatch batch : enabled ? this.flushingBatches : this.pendingBatches) {
            behaviours.addAll(batch.tasks);
        }

        return behaviours;
    }

    public final List<TaskBatch> collectBatches(boolean enabled, Frequency occasion) {
        List<TaskBatch> batches = new ArrayList<>();
        SettingsSource session = this.settings.getSession();
        // Collects only when the session level equals the companion's enabled level and
        // first-launch is not Boolean true, so null counts as not first launch. Otherwise an empty
        // list is returned and nothing is recorded.
        if (session.getLevel() == Mode.companion.getEnabled() && !Intrinsics.areEqual(session.isFirstLaunch(), Boolean.valueOf(true))) {
            BehaviourTracker provider = this.provider;
            List<AdRecord> pending = this.getBehaviours(enabled);
            // The cast expects a BehaviourTrackerImpl. Its handlers stay null until isEnabled
            // succeeds, which yields no records here.
            ItemCollector handlers = ((BehaviourTrackerImpl) provider).handlers;
            List<AdRecord> behaviours = handlers != null ? handlers.collect(enabled, pending) : CollectionsKt.emptyList();
            ArrayList<AdRecord> chunk = new ArrayList<>();
            for (AdRecord behaviour : behaviours) {
                chunk.add(behaviour);
                // Mỗi batch chứa tối đa 20 behaviour.
                if (chunk.size() >= 20) {
                    batches.add(new TaskBatch(enabled, occasion, chunk));
                    chunk = new ArrayList<>();
                }
            }

            // Emits the remainder: 45 records become batches of 20, 20 and 5.
            if (!chunk.isEmpty()) {
                batches.add(new TaskBatch(enabled, occasion, chunk));
            }

            (enabled ? this.flushingBatches : this.pendingBatches).addAll(batches);
        }

        return batches;
    }

    /**
     * Removes the batch only from the list chosen by its own enabled flag.
     */
    public final void removeBatch(TaskBatch batch, boolean notifyCollector) {
        boolean enabled = batch.enabled;
        this.batchesFor(enabled).remove(batch);
        if (notifyCollector) {
            BehaviourTracker provider = this.provider;
            List<AdRecord> tasks = batch.tasks;
            ItemCollector handlers = ((BehaviourTrackerImpl) provider).handlers;
            if (handlers != null && tasks != null && !tasks.isEmpty()) {
                List<Integer> codes = new ArrayList<>();
                // Records without a code are left out of the delete.
                for (AdRecord behaviour : tasks) {
                    Integer code = behaviour.value;
                    if (code != null) {
                        codes.add(code);
                    }
                }
                // Enabled batches delete from the eligible store, others from the default store,
                // matching where track saved them.
                if (enabled) {
                    EventTypeStore store = (EventTypeStore) handlers.eligibleStore;
                    BehaviourTable.delete(store, store.getContext(), codes);
                } else {
                    EtAdStore store = (EtAdStore) handlers.defaultStore;
                    BehaviourTable.delete(store, store.getContext(), codes);
                }
            }
        }
    }

    public final List<TaskBatch> batchesFor(boolean isFlushing) {
        return isFlushing ? this.flushingBatches : this.pendingBatches;
    }
}
