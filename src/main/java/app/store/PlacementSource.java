/*
 * Abstract lookup of PlacementEntry items, singly by key or all.
 */
package app.store;

import java.util.List;

public abstract class PlacementSource extends ComponentHolder {
    public abstract PlacementEntry findSession(String key);

    public abstract List<PlacementEntry> listSessions();
}
