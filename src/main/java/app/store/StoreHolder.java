/*
 * Holds the UpdateSettings store that IntervalPolicy reads its interval from, and flushes each
 * AdResponse passed to onStateChanged.
 */
package app.store;

public final class StoreHolder extends CacheBase implements StateSink {
    public final UpdateSettings store;

    public StoreHolder(UpdateSettings update) {
        this.store = update;
    }

    @Override
    public void onStateChanged(AdResponse result) {
        result.flush();
    }
}
