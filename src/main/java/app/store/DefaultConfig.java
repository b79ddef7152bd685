/*
 * Fixed Logger implementation that returns constant behaviour, update and version names, along
 * with the keys used for start, stop and lively events and for the timezone.
 */
package app.store;

public final class DefaultConfig extends Logger {
    @Override
    public String getBehaviourName() {
        return "default_behaviour";
    }

    /**
     * The prefix test is case-sensitive: "policy_a" matches and "Policy_a" does not. A null key
     * throws NullPointerException.
     */
    @Override
    public boolean isPolicyKey(String key) {
        return key.startsWith("policy");
    }

    @Override
    public String getUpdateName() {
        return "default_update";
    }

    @Override
    public String getVersion() {
        return "0.2.6.il";
    }

    @Override
    public String getLivelyKey() {
        return "apn_lively";
    }

    @Override
    public String getStartKey() {
        return "apn_start";
    }

    @Override
    public String getStopKey() {
        return "apn_stop";
    }

    @Override
    public String getTimezoneKey() {
        return "tz";
    }
}
