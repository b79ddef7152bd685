/*
 * Immutable description of one routing rule. It holds a key, a label, a destination mode, an
 * optional enabled flag, priorities, filter groups, allowed and blocked lists, a level scope and
 * an origin.
 */
package app.store;

import java.util.List;

public final class RouteRule {

    public final String key;
    public final String label;
    public final Destination mode;
    /**
     * Boxed, so it can hold null as well as true and false.
     */
    public final Boolean enabled;
    public final PriorityTable priorities;
    public final List<NamedGroup<?>> filters;
    public final List<String> allowed;
    public final List<String> blocked;
    public final Level scope;
    public final String origin;

    public RouteRule(String key, String label, Destination mode, Boolean enabled, PriorityTable priorities, List<? extends NamedGroup<?>> filters, List<String> allowed, List<String> blocked, Level scope, String origin) {
        this.key = key;
        this.label = label;
        this.mode = mode;
        this.enabled = enabled;
        this.priorities = priorities;
        // The raw cast widens List<? extends NamedGroup<?>> to List<NamedGroup<?>> without
        // copying, so the field shares the caller's list.
        this.filters = (List<NamedGroup<?>>) (List) filters;
        this.allowed = allowed;
        this.blocked = blocked;
        this.scope = scope;
        this.origin = origin;
    }
}
