/*
 * Becomes enabled only when a ThemeRepository component is available. It then forwards each state
 * change to a ConfigUpdateHandler built around that repository, and before that, changes are
 * ignored.
 */
package app.store;

public final class SessionBinder extends SettingsBase implements StateSink {

    public ConfigUpdateHandler handler;

    @Override
    public boolean isEnabled() {
        ThemeRepository repository = getComponent(ThemeRepository.class);
        if (repository == null) {
            return false;
        }
        // A repeat call replaces the handler with a new one.
        this.handler = new ConfigUpdateHandler(repository);
        return true;
    }

    @Override
    public void onStateChanged(AdResponse response) {
        ConfigUpdateHandler configUpdateHandler = this.handler;
        if (configUpdateHandler != null) {
            configUpdateHandler.onStateChanged(response);
        }
    }
}
