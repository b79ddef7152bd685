/*
 * Converts a PriorityTable to and from JSON using Gson's streaming reader and writer. read expects
 * an object whose "vs" field is the version and whose "pks" field is an array of single-key
 * objects, each mapping a key to a {"pn", "ix"} object. write emits the same layout in the map's
 * iteration order. Because read loops over names, field order does not matter, and unknown fields
 * are skipped.
 */
package app.store;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class ConfigCodec implements JsonAdapter {
    @Override
    public Object read(JsonReader in) {
        try {
            // With no "pks" field the table gets an empty map; a "pks" field replaces it with an
            // insertion-ordered map, so write later keeps the read order.
            Map<String, Counter> pks = MapsKt.emptyMap();
            in.beginObject();
            int vs = 0;
            while (in.hasNext()) {
                String name = in.nextName();
                if (name != null) {
                    switch (name) {
                        case "pks":
                            pks = new LinkedHashMap<>();
                            in.beginArray();
                            while (in.hasNext()) {
                                in.beginObject();
                                // Each array element is expected to hold one key whose value is
                                // the {pn, ix} object parsed below.
                                String key = in.nextName();
                                while (in.hasNext()) {
                                    in.beginObject();
                                    // A missing "pn" or "ix" defaults to "" or 0, so
                                    // {"a":{"ix":2}} yields key "a" with Counter("", 2).
                                    String pn = "";
                                    int ix = 0;
                                    while (in.hasNext()) {
                                        String field = in.nextName();
                                        if (null != field) {
                                            switch (field) {
                                                case "pn":
                                                    pn = in.nextString();
                                                    continue;
                                                case "ix":
                                                    ix = in.nextInt();
                                                    continue;
                                                default:
                                                    break;
                                            }
                                        }
                                        in.skipValue();
                                    }
                                    in.endObject();
                                    // If the same key appears in several elements, the last one
                                    // wins.
                                    pks.put(key, new Counter(pn, ix));
                                }
                                in.endObject();
                            }
                            in.endArray();
                            continue;
                        case "vs":
                            vs = in.nextInt();
                            continue;
                        default:
                            break;
                    }
                }
                in.skipValue();
            }
            in.endObject();
            // The version stays 0 when "vs" is absent.
            return new PriorityTable(vs, pks);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj) throws IOException {
        PriorityTable priorityTable = (PriorityTable) obj;
        jsonWriter.beginObject();
        // The version is written before the priorities; read accepts either order.
        jsonWriter.name("vs").value(Integer.valueOf(priorityTable.getVersion()));
        jsonWriter.name("pks");
        Map<String, Counter> priorities = priorityTable.priorities;
        jsonWriter.beginArray();
        for (Map.Entry<String, Counter> entry : priorities.entrySet()) {
            String entryKey = entry.getKey();
            Counter priorityItem = entry.getValue();
            jsonWriter.beginObject();
            jsonWriter.name(entryKey);
            jsonWriter.beginObject();
            jsonWriter.name("pn");
            jsonWriter.value(priorityItem.sessionId);
            jsonWriter.name("ix");
            jsonWriter.value(Integer.valueOf(priorityItem.getCount()));
            jsonWriter.endObject();
            jsonWriter.endObject();
        }
        jsonWriter.endArray();
        jsonWriter.endObject();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
