package com.flurry.sdk.marketing;

import com.flurry.sdk.dy;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one push channel's token, filters and listeners. The maps are concurrent so registration
 * can happen while the handler thread iterates them.
 */
public abstract class MessagingBase<T> {

    public static final String TAG = "com.flurry.sdk.marketing.k";

    /** Stored token */
    public String token;

    /** Set of message filters */
    public Map<String, MessageFilter<T>> filters = new ConcurrentHashMap<>();

    /** Set of listeners */
    public Map<String, Element<T>> listeners = new ConcurrentHashMap<>();


    /** @return Mappings that define integration listeners, name -> listener element */
    public static <T> Map<String, Element<T>> getListeners(MessagingBase<T> base) {
        return base.listeners;
    }

    /** @return TAG field */
    public static String getTag() {
        return TAG;
    }

    /**
     * Passes the app notification setting to the SDK core
     * @param isEnabled true if notification settings are enabled; false if disabled
     */
    public static void setNotificationEnabled(boolean isEnabled) {
        NotificationBridge.onNotificationSettingChanged(isEnabled);
    }

    /**
     * Registers application's listener that receives notifications targeted at the application
     * @param filter Filter object that defines matching rules
     * @return Random identifier that can be used to remove filter later
     */
    public String registerFilter(MessageFilter<T> filter) {
        // A random key means registering the same filter twice creates two independent entries,
        // each removed by its own id.
        String id = UUID.randomUUID().toString();
        filters.put(id, filter);
        return id;
    }

    /**
     * Defines algorithm how to convert received message to a JSON object.
     * Can return null to prevent any filter from attempting matching message.
     * @param message Message object as received by application from Flurry push service
     * @return Json representation of incoming message
     */
    public abstract JSONObject parseMessage(T message);


    /**
     * Replaces local copy of current token
     * @param token Token acquired by device
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Adds a new listener.
     * @param name Name of the listener
     * @param l Listener object
     */
    public void addListener(String name, Element<T> l) {
        // Listeners are keyed by name, so adding under an existing name replaces the previous
        // listener. A null name or listener throws, because ConcurrentHashMap rejects nulls.
        listeners.put(name, l);
    }

    /**
     * Notifies each listener on the handler thread about the integration type.
     * @param enabled true if integration is automatic
     * @see #notifyIntegrationChanged(boolean)
     */
    public final void notifyEnabledChanged(final boolean enabled) {
        // Posted, so listeners run on the handler thread or the main thread, never on the caller's
        // thread.
        MarketingUtils.postTask(new dy() {
            @Override
            public void a() {
                for (Map.Entry<String, Element<T>> mapping : getListeners(MessagingBase.this).entrySet()) {
                    mapping.getValue().onIntegrationTypeChanged(enabled);
                }
            }
        });
    }

    /**
     * Compare message filter to provided message object.
     * @param message JSON object with message
     * @param filter Incoming message filter definition
     * @param i Current iteration through filter path
     * @return True if provided JSON object is matching incoming filter; false otherwise
     */
    public final boolean matchesFilter(JSONObject message, MessageFilter<T> filter, int i) {
        // Walks filter.path through the message recursively, where i is the index of the segment
        // resolved in this call. An empty or null path never matches.
        if (message == null) {
            return false;
        }
        List<String> path = filter.path;
        if (path == null || path.isEmpty()) {
            return false;
        }
        // Stops recursion once it has gone past the last segment.
        if (i >= path.size()) {
            return false;
        }

        boolean lastValue = i == path.size() - 1;
        String fieldName = path.get(i);

        // At the final segment, any present value is read as a string, so the filter value "1"
        // matches {"x":1}. For example, path [data, type] with value "promo" matches
        // {"data":{"type":"promo"}}.
        if (lastValue) {
            String stringValue = message.optString(fieldName, null);
            String filterValue = filter.value;
            return stringValue != null && (filterValue == null || filterValue.equals(stringValue));
        }
        // An array at an intermediate segment matches if any of its object elements matches the
        // rest of the path. Non-object elements give null and fail. For example, path [items, id]
        // with value "b" matches {"items":[{"id":"a"},{"id":"b"}]}.
        JSONArray array = message.optJSONArray(fieldName);
        if (array != null) {
            for (int j = 0; j < array.length(); ++j) {
                JSONObject nextMessageArrayElement = array.optJSONObject(j);
                boolean matched = matchesFilter(nextMessageArrayElement, filter, i + 1);
                if (matched) {
                    return true;
                }
            }
            // Once an array is found, the search ends here even if no element matched. The field
            // is not retried as an object.
            return false;
        }

        // A nested object continues with the next segment. A missing field or a scalar value fails
        // the match.
        JSONObject messagePart = message.optJSONObject(fieldName);
        return messagePart != null && matchesFilter(messagePart, filter, i + 1);
    }

    /**
     * Removes a filter object by its identity
     * @param id Created on registration random identifier
     */
    public void removeFilter(String id) {
        filters.remove(id);
    }

    /**
     * Passes the notification status to the SDK core and notifies each listener on the handler thread about it.
     * @param enabled true if notifications are allowed
     * @see #notifyEnabledChanged(boolean)
     */
    public final void notifyIntegrationChanged(final boolean enabled) {
        MarketingUtils.postTask(new dy() {
            @Override
            public void a() {
                // The core is updated before listeners are called, within the same task.
                MessagingBase.setNotificationEnabled(enabled);
                for (Map.Entry<String, Element<T>> mapping : getListeners(MessagingBase.this).entrySet()) {
                    mapping.getValue().onNotificationStatusChanged(enabled);
                }
            }
        });
    }

    /**
     * Removes a listener by its identity
     * @param id Created on registration random identifier
     */
    public void removeListener(String id) {
        // Takes the name used in addListener. An unknown name does nothing, and a null name
        // throws.
        listeners.remove(id);
    }
}
