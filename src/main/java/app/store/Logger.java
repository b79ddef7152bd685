package app.store;

/**
 * The SDK's fixed names: event keys, behaviour and update names, and its version.
 */
public abstract class Logger extends ComponentHolder {
    public abstract String getBehaviourName();

    public abstract boolean isPolicyKey(String key);

    public abstract String getUpdateName();

    public abstract String getVersion();

    public abstract String getLivelyKey();

    public abstract String getStartKey();

    public abstract String getStopKey();

    public abstract String getTimezoneKey();
}
