package app.store;

/**
 * Pairs a session id with a count; both are fixed at construction.
 */
public final class Counter {
    public final String sessionId;

    public final int count;

    public Counter(String str, int i2) {
        this.sessionId = str;
        this.count = i2;
    }

    public final int getCount() {
        return this.count;
    }
}
