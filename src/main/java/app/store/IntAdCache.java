package app.store;

/**
 * Repository base with Integer keys and AdRecord values.
 */
public abstract class IntAdCache extends BaseRepository<Integer, AdRecord> {
}
