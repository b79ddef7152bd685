/*
 * Wraps a string value together with an etag, a timestamp and a stale flag. getValue turns null
 * content into an empty string.
 */
package app.store;

public final class CachedValue extends ValueHolder<String> {

    public final String etag;
    public final long timestamp;
    public final boolean stale;

    public CachedValue(String content, String etag, long timestamp, boolean stale) {
        super(content);
        this.etag = etag;
        this.timestamp = timestamp;
        this.stale = stale;
    }

    public final String getValue() {
        String value = this.value;
        return value == null ? "" : value;
    }
}
