/*
 * Repository of screen keys keyed by String, with no members of its own.
 */
package app.store;

public abstract class StringNameStore extends BaseRepository<String, ScreenKey> {
}
