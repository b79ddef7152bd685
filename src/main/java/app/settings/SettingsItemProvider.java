/*
 * Dagger factory whose get builds a new SettingViewModel on every call; InstanceHolder keeps one
 * shared factory.
 */
package app.settings;

public final class SettingsItemProvider implements dagger.internal.Factory {
    public static final class InstanceHolder {
        public static final SettingsItemProvider INSTANCE = new SettingsItemProvider();
    }

    @Override
    public Object get() {
        return new SettingViewModel();
    }
}
