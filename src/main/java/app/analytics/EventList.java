/*
 * Ordered list of arbitrary values that may nest other EventList instances. It renders either as
 * an org.json JSONArray or as a bracketed, comma-separated string built from each item's toString.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class EventList {
    public final List<Object> items = new ArrayList();

    public final JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        for (Object obj : this.items) {
            // Nested lists are converted recursively, so they become nested JSON arrays rather
            // than being put as plain objects.
            if (obj instanceof EventList) {
                jsonArray.put(((EventList) obj).toJsonArray());
            } else {
                jsonArray.put(obj);
            }
        }
        return jsonArray;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (Object obj : this.items) {
            // A null item throws NullPointerException here, because toString is called on it
            // directly.
            builder.append(obj.toString());
            builder.append(",");
        }
        // Drops the trailing comma left by the loop. The check stops an empty list from deleting
        // the opening bracket, so an empty list prints [].
        if (!this.items.isEmpty()) {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("]");
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "text.toString()");
        return text;
    }
}
