/*
 * Each newEditor call creates a new CachedConfigEditor over the held UpdateSettings.
 */
package app.store;

public final class NewEditorSource extends CacheBase {
    public final UpdateSettings settings;

    public NewEditorSource(UpdateSettings settings) {
        this.settings = settings;
    }

    public final EventMarker newEditor() {
        return new CachedConfigEditor(this.settings);
    }
}
