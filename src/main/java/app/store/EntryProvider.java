/*
 * Lookup contract that returns a ScreenKey for a key within a context and exposes a store key.
 */
package app.store;

import android.content.Context;

public interface EntryProvider {

    ScreenKey findEntry(Context context, String key);

    String getStoreKey();
}
