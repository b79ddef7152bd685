/*
 * Abstract repository keyed by String and holding TopicEntry values, adding nothing to
 * BaseRepository.
 */
package app.store;

public abstract class StringCacheStore extends BaseRepository<String, TopicEntry> {
}
