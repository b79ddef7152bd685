/*
 * Component entry that, once enabled, wraps the StringCacheStore component in a SyncHandler and
 * forwards state changes to it. If isEnabled has not run, or the store was missing, messages are
 * dropped.
 */
package app.store;

public final class PolicyInitializer extends BaseEntry implements StateSink {
    public SyncHandler state;

    @Override
    public boolean isEnabled() {
        StringCacheStore it = getComponent(StringCacheStore.class);
        if (it == null) {
            return false;
        }
        this.state = new SyncHandler(it);
        return true;
    }

    @Override
    public void onStateChanged(AdResponse message) {
        SyncHandler syncHandler = this.state;
        if (syncHandler != null) {
            syncHandler.onStateChanged(message);
        }
    }
}
