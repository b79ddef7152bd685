/*
 * Holder of a timestamp, a sample config and a list of route rules. The constructor takes the
 * timestamp first.
 */
package app.store;

import java.util.List;

public final class ConfigSnapshot {
    public final SampleConfig state;
    public final Long timestamp;
    public final List<RouteRule> rules;

    public ConfigSnapshot(Long timestamp, SampleConfig state, List<RouteRule> rules) {
        this.timestamp = timestamp;
        this.state = state;
        this.rules = rules;
    }
}
