/*
 * JSON helpers built on Gson's streaming reader and writer. They write a list of primitives as a
 * JSON array and read back arrays of strings or of uniformly typed primitives. The string-based
 * methods rethrow checked exceptions unchecked through sneakyThrow. The reader-based methods
 * declare IOException and leave closing the reader to the caller.
 */
package app.store;

import java.util.Collections;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class JsonUtil {
    public static final JsonUtil instance = new JsonUtil();
    public JsonUtil() {
    }

    public final <T> String toJson(List<? extends T> list) {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter writer = new JsonWriter(stringWriter);
            writer.beginArray();
            // Integers, strings, doubles, booleans and longs are written as values, and any other
            // element, including null, becomes JSON null. So [1, "a", 2.5f] writes [1,"a",null]. A
            // NaN or infinite double makes JsonWriter throw.
            for (T next : list) {
                if (next instanceof Integer) {
                    writer.value((Number) (Integer) next);
                } else if (next instanceof String) {
                    writer.value((String) next);
                } else if (next instanceof Double) {
                    writer.value(((Number) (Double) next).doubleValue());
                } else if (next instanceof Boolean) {
                    writer.value(((Boolean) next).booleanValue());
                } else if (next instanceof Long) {
                    writer.value(((Number) next).longValue());
                } else {
                    writer.nullValue();
                }
            }
            writer.endArray();
            String json = stringWriter.toString();
            writer.close();
            stringWriter.close();
            return json;
        } catch (Throwable thrown) {
            // sneakyThrow always throws before returning, so this throw statement only satisfies
            // the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public final List<String> readStrings(JsonReader reader) throws IOException {
        reader.beginArray();
        List list = new ArrayList<>();
        while (reader.hasNext()) {
            // Numbers are accepted and returned as their text, since Gson's nextString reads
            // numbers. Any other element type throws.
            list.add(reader.nextString());
        }
        reader.endArray();
        return list;
    }

    public final List<String> fromJsonList(String json) {
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            List<String> list = readStrings(reader);
            reader.close();
            return list;
        } catch (Throwable thrown) {
            // An empty or malformed string ends up here and is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // reads arrays of strings, booleans or numbers; anything else gives an empty list
    public final List<Object> readArray(JsonReader reader) throws IOException {
        reader.beginArray();
        if (reader.hasNext()) {
            // The first element's token fixes the element type for the whole array, and a later
            // element of another type makes the matching next call throw.
            JsonToken token = reader.peek();
            List list;
            if (token != null) {
                switch (token) {
                    case STRING:
                        list = new ArrayList<>();
                        do {
                            list.add(reader.nextString());
                        } while (reader.hasNext());
                        reader.endArray();
                        return list;
                    case BOOLEAN:
                        list = new ArrayList<>();
                        do {
                            list.add(Boolean.valueOf(reader.nextBoolean()));
                        } while (reader.hasNext());
                        reader.endArray();
                        return list;
                    case NUMBER:
                        list = new ArrayList<>();
                        do {
                            // Numbers always come back as Double, so [1, 2] reads as [1.0, 2.0].
                            list.add(Double.valueOf(reader.nextDouble()));
                        } while (reader.hasNext());
                        reader.endArray();
                        return list;
                    default:
                        break;
                }
            }
            // An array whose first element is an object, a nested array or null gives an empty
            // immutable list, while the filled paths return an ArrayList.
            list = Collections.emptyList();
            return list;
        }
        // An empty array is closed here.
        reader.endArray();
        return Collections.emptyList();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so the original throwable is thrown unchanged
        // whatever its checked type.
        throw (T) thrown;
    }
}
