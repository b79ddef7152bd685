/*
 * Saves behaviour records into one of two stores held by an ItemCollector and then notifies the
 * collector's observers. isEnabled builds that collector from two registered repositories. track
 * and setTracking do nothing while handlers is null, so isEnabled must succeed first.
 */
package app.store;

import java.util.Collections;

import java.util.Set;

public final class BehaviourTrackerImpl extends BehaviourTracker {
    public ItemCollector handlers;

    /**
     * Returns false and leaves handlers unchanged when either repository is unregistered. Each
     * successful call builds a fresh collector.
     */
    @Override
    public boolean isEnabled() {
        IntegerBehaviourStore behaviourStore = getComponent(IntegerBehaviourStore.class);
        if (behaviourStore == null) {
            return false;
        }

        IntAdCache idStore = getComponent(IntAdCache.class);
        if (idStore == null) {
            return false;
        }

        this.handlers = new ItemCollector(behaviourStore, idStore);
        return true;
    }

    @Override
    public void track(AdRecord behaviour) {
        ItemCollector handlers = this.handlers;
        if (handlers != null) {
            (FilterUtils.isEligible(behaviour) ? handlers.eligibleStore : handlers.defaultStore).saveAll(Collections.singletonList(behaviour));
            // Observers are notified after the record has been saved to its store.
            for (ItemCollector.Observer listener : handlers.getObservers()) {
                listener.onSessionData(behaviour);
            }
        }
    }

    /**
     * Clears the entire eligible store when given true, otherwise the entire default store.
     */
    @Override
    public void setTracking(boolean eligible) {
        ItemCollector handlers = this.handlers;
        if (handlers != null) {
            (eligible ? handlers.eligibleStore : handlers.defaultStore).clear();
        }
    }
}
