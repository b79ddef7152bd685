package app.store;

/**
 * Adds no members to BaseSource.
 */
public abstract class SettingsBase extends BaseSource {

}
