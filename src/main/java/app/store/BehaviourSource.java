/*
 * Lookup of a behaviour record by context and integer id, plus a source name.
 */
package app.store;

import android.content.Context;

public interface BehaviourSource {
    AdRecord findBehaviour(Context context, Integer id);

    String getSourceName();
}
