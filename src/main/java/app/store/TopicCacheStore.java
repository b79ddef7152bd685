/*
 * Abstract repository keyed by String and holding PlacementEntry values, adding nothing to
 * BaseRepository.
 */
package app.store;

public abstract class TopicCacheStore extends BaseRepository<String, PlacementEntry> {
}
