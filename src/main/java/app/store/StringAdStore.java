package app.store;

/**
 * Repository base with String keys and ScreenKey values.
 */
public abstract class StringAdStore extends BaseRepository<String, ScreenKey> {
}
