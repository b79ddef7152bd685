package app.store;

/**
 * Abstract repository for [TaggedStringKey] entities keyed by string.
 *
 * Extends the generic [BaseRepository] to provide basic CRUD operations
 * and query methods for [TaggedStringKey] objects.
 */
public abstract class ThemeRepository extends BaseRepository<String, TaggedStringKey>  {
}
