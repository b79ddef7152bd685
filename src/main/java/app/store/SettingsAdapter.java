/*
 * A ResourceCache bound to the StringAdStore given at construction; it adds no behaviour of its
 * own.
 */
package app.store;

public final class SettingsAdapter extends ResourceCache {
    public SettingsAdapter(StringAdStore storeKeyFactory) {
        super(storeKeyFactory);
    }
}
