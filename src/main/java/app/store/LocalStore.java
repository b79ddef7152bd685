/*
 * ResourceCache subtype whose only behaviour is passing its StringAdCache to the parent
 * constructor.
 */
package app.store;

public final class LocalStore extends ResourceCache {

    public LocalStore(StringAdCache db) {
        super(db);
    }
}
