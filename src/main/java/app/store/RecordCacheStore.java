/*
 * Abstract repository keyed by String and holding CachedValue entries, adding nothing to
 * BaseRepository.
 */
package app.store;

public abstract class RecordCacheStore extends BaseRepository<String, CachedValue> {
}
