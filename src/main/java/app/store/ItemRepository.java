package app.store;

/**
 * Abstract repository for [NamedKey] entities keyed by string.
 *
 * Extends the generic [BaseRepository] to provide basic CRUD operations
 * and query methods for [NamedKey] objects.
 */
public abstract class ItemRepository extends BaseRepository<String, NamedKey>  {
}
