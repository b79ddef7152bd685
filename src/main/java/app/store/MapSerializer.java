/*
 * Serializes a map into a flat JSON object string using Gson's JsonWriter. Each key is written
 * through its string form. Integer, String, Double, Boolean and Long values become JSON
 * primitives, and any other value, including null, nested maps and lists, is written as JSON null.
 * The singleton INSTANCE keeps no state between calls.
 */
package app.store;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

public final class MapSerializer {
    public static final MapSerializer INSTANCE = new MapSerializer();

    public final <K, V> String toJson(Map<K, ? extends V> m) throws IOException {
        StringWriter mapString = new StringWriter();
        JsonWriter writer = new JsonWriter(mapString);
        writer.beginObject();
        for (Map.Entry<K, ? extends V> mapElement : m.entrySet()) {
            String key;
            Object keyElement = mapElement.getKey();
            Object valueElement = mapElement.getValue();
            // Every key branch ends as a string: Integer 7 becomes "7", true becomes "true", and a
            // null key becomes "null" through String.valueOf.
            if (keyElement instanceof Integer) {
                key = keyElement.toString();
                writer.name(key);
            } else if (keyElement instanceof String) {
                key = (String) keyElement;
                writer.name(key);
            } else if (keyElement instanceof Double) {
                key = keyElement.toString();
                writer.name(key);
            } else if (keyElement instanceof Boolean) {
                key = keyElement.toString();
                writer.name(key);
            } else if (keyElement instanceof Long) {
                key = keyElement.toString();
                writer.name(key);
            } else {
                key = String.valueOf(keyElement);
                writer.name(key);
            }
            // Only these five types are matched, so a Float such as 1.5f or a Short falls through
            // to null.
            if (valueElement instanceof Integer) {
                writer.value((Number) valueElement);
            } else if (valueElement instanceof String) {
                writer.value((String) valueElement);
            } else if (valueElement instanceof Double) {
                // JsonWriter.value(double) rejects NaN and infinities with
                // IllegalArgumentException unless the writer is lenient, and this one is not made
                // lenient.
                writer.value(((Number) valueElement).doubleValue());
            } else if (valueElement instanceof Boolean) {
                writer.value(((Boolean) valueElement).booleanValue());
            } else if (valueElement instanceof Long) {
                writer.value(((Number) valueElement).longValue());
            } else {
                // A null value fails every instanceof test and ends up here.
                writer.nullValue();
            }
        }
        writer.endObject();
        // After endObject the StringWriter holds the whole text. For example, a map of "a" to 1
        // and "b" to a list gives {"a":1,"b":null}.
        return mapString.toString();
    }
}
