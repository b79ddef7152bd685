/*
 * Immutable pair of a session id and an integer count, with a getter for the count.
 */
package app.store;

public final class Counter {
    public final String sessionId;

    public final int count;

    public Counter(String sessionId, int count) {
        this.sessionId = sessionId;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
