package app.store;

/**
 * Abstract source of session settings and options, supplied by subclasses.
 */
public abstract class SessionSource extends ComponentHolder {
    public abstract SettingsSource openSession(boolean flag);

    public abstract SettingsSource getSession();

    public abstract Identifiable getOptions();
}
