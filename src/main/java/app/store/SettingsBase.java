package app.store;

/**
 * Adds no members to ComponentHolder.
 */
public abstract class SettingsBase extends ComponentHolder {

}
