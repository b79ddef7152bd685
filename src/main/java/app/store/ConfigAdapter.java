/*
 * A ResourceCache bound to the StringNameStore given at construction; it adds no behaviour of its
 * own.
 */
package app.store;

public final class ConfigAdapter extends ResourceCache {
    public ConfigAdapter(StringNameStore storeKeyFactory) {
        super(storeKeyFactory);
    }
}
