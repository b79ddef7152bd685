/*
 * Holds one filter rule. path lists the JSON keys that MessagingBase.matchesFilter walks, value is
 * compared with the string at the last key (null accepts any present value), and listener runs on
 * a match.
 */
package com.flurry.sdk.marketing;

import java.util.LinkedList;
import java.util.List;

public final class MessageFilter<T> {
    public List<String> path;
    public String value;
    public FilterListener<T> listener;

    public MessageFilter(List<String> path, String value, FilterListener<T> listener) {
        this.path = path;
        this.value = value;
        this.listener = listener;
    }

    public static final class Builder<T> {
        public static final String TAG = "com.flurry.sdk.marketing.d.a";

        public List<String> path;
        public String value;
        public FilterListener<T> listener;

        /**
         * Starts with an empty, mutable path that keys can be appended to.
         */
        public Builder() {
            this.path = new LinkedList<>();
        }
    }
}
