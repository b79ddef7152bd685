package app.store;

import android.content.Context;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract base for repositories of entities identified by a key.
 *
 * @param K The type of the primary key for the entity.
 * @param D The type of the model object stored in the repository.
 */
public abstract class BaseRepository<K, D extends ValueHolder<K>> {

    /**
     * Must be assigned before getContext is called. Nothing in this class sets it.
     */
    public Context _context;
    /**
     * Throws an uninitialized-property exception naming "context" while the field is still null.
     */
    public final Context getContext() {
        if (this._context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            // Only ends the branch. The call above it always throws.
            throw null;
        } else {
            return this._context;
        }
    }

    /**
     * Saves a list of entities.
     *
     * @param item The list of domain objects to be saved.
     * @return true if the operation was successful, false otherwise.
     */
    public abstract boolean saveAll(List<D> item);

    /**
     * Updates a list of existing entities.
     *
     * @param data The list of domain objects to be updated.
     * @return true if the update was successful, false otherwise.
     */
    public abstract boolean updateAll(List<D> data);

    /**
     * Deletes a list of entities by their keys.
     *
     * @param id The list of identifiers for the entities to be removed.
     * @return true if the deletion was successful, false otherwise.
     */
    public abstract boolean deleteAll(List<K> id);

    /**
     * Deletes all entities stored in this repository.
     *
     * @return true if the repository was successfully cleared.
     */
    public abstract boolean clear();

    /**
     * Retrieves all entities currently stored in the repository.
     *
     * @return List of stored domain models.
     */
    public abstract List<D> getAll();

    /**
     * Retrieves a list of entities based on a given set of keys.
     *
     * @param id List of unique identifiers to retrieve.
     * @return List of matched model instances.
     */
    public abstract List<D> getAllByKeys(List<K> id);

    /**
     * Retrieves a single entity based on a given key.
     *
     * @param id the unique identifier of the entity
     * @return the entity associated with the given key
     */
    public abstract D findItem(K id);
}
