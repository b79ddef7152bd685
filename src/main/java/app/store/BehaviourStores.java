/*
 * Holds two behaviour repositories side by side, an IntegerKeyStore and a BehaviourIdStore, after
 * passing 0 to the base constructor.
 */
package app.store;

public final class BehaviourStores extends CacheBase {
    public final IntegerKeyStore behaviourStore;
    public final BehaviourIdStore idStore;

    public BehaviourStores(IntegerKeyStore behaviourStore, BehaviourIdStore idStore) {
        super(0);
        this.behaviourStore = behaviourStore;
        this.idStore = idStore;
    }
}
