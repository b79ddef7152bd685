/*
 * Mutable long count paired with a fixed SessionBase source.
 */
package app.store;

public final class LongCounter {
    public long count;
    public final SessionBase source;

    public LongCounter(SessionBase source) {
        this.source = source;
    }
}
