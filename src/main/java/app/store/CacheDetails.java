/*
 * Immutable holder of a cache's name, description, config items, tags, categories, policy map and
 * route rules. The constructor stores each reference exactly as passed, without copying the lists
 * or checking them for null.
 */
package app.store;

import java.util.List;

public final class CacheDetails {
    public final List<String> categories;
    public final String description;
    public final String name;
    public final TopicTestSetMap policy;
    public final List<ConfigEntry> items;
    public final List<RouteRule> rules;
    public final List<String> tags;

    public CacheDetails(String name, String description, List<ConfigEntry> items, List<String> tags, List<String> categories, TopicTestSetMap policy, List<RouteRule> rules) {
        this.name = name;
        this.description = description;
        this.items = items;
        this.tags = tags;
        this.categories = categories;
        this.policy = policy;
        this.rules = rules;
    }

    public final void clear() {
    }
}
