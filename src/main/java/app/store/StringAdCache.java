package app.store;

/**
 * Repository base with String keys and ScreenKey values, like StringAdStore.
 */
public abstract class StringAdCache extends BaseRepository<String, ScreenKey> {
}
