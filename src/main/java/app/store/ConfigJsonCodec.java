/*
 * Converts VersionedProperties to and from a JSON object holding a version under vs and a cup
 * array of entries, each with name cn, type code ct and value cv. parse walks the text with a
 * streaming reader and builds an insertion-ordered map of property holders. serialize writes the
 * same shape back, so boolean, number and string entries keep their names, modes and order through
 * a round trip. Exceptions thrown by either method leave unchanged through rethrow, checked ones
 * included, though neither method declares them.
 */
package app.store;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * ConfigJsonCodec:
 * - Đọc/ghi VersionedProperties dưới dạng JSON.
 */
public final class ConfigJsonCodec {
    /**
     * The class has no fields, so this single instance can be shared.
     */
    public static final ConfigJsonCodec INSTANCE = new ConfigJsonCodec();

    /**
     * Returns null for null or empty text. The version defaults to 0 when vs is absent. For
     * example, {"vs":3,"cup":[{"cn":"a","ct":5,"cv":true}]} gives version 3 and one entry, a, in
     * boolean mode with value Boolean.TRUE.
     */
    public final VersionedProperties parse(String text) {
        try {
            int version = 0;
            if (text == null || text.length() == 0) {
                return null;
            }

            Map<String, VersionedProperties.PropertyHolder> store = new LinkedHashMap<>();
            StringReader input = new StringReader(text);
            JsonReader parser = new JsonReader(input);
            parser.beginObject();
            while (parser.hasNext()) {
                String field = parser.nextName();
                if (field == null) {
                    continue;
                }
                // Each hash test is backed by an equals check on the name, so a hash match alone
                // never selects a branch.
                int marker = field.hashCode();
                if (marker != 3773) {
                    if (marker != 98878 || !field.equals("cup")) {
                        continue;
                    }
                    parser.beginArray();
                    while (parser.hasNext()) {
                        // Per-entry defaults are string mode, an empty name and a null value. They
                        // apply to whichever of cn, ct or cv the object leaves out.
                        ConfigEntry.Mode type = ConfigEntry.Mode.companion.getString();
                        String cn = "";
                        Object cv = null;
                        parser.beginObject();
                        while (parser.hasNext()) {
                            String key = parser.nextName();
                            if (key != null) {
                                int keyMarker = key.hashCode();
                                if (keyMarker != 3179) {
                                    if (keyMarker != 3185) {
                                        if (keyMarker == 3187 && key.equals("cv")) {
                                            if (parser.hasNext()) {
                                                JsonToken token = parser.peek();
                                                if (token != null) {
                                                    // The value keeps its JSON type whatever ct says, so
                                                    // ct 6 with cv "12" stores the String "12" under
                                                    // number mode. Numbers are always read as Double.
                                                    switch (token) {
                                                        case STRING:
                                                            cv = parser.nextString();
                                                            continue;
                                                        case BOOLEAN:
                                                            cv = parser.nextBoolean();
                                                            continue;
                                                        case NUMBER:
                                                            cv = parser.nextDouble();
                                                            continue;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            }
                                            cv = null;
                                            continue;
                                        }
                                    } else if (key.equals("ct")) {
                                        int ct = parser.nextInt();
                                        // ct 5 selects boolean, 6 selects number and any other
                                        // integer selects string. The holder is built only at the
                                        // end of the object, so ct and cv may appear in either
                                        // order.
                                        type = ct != 5 ? ct != 6 ? ConfigEntry.Mode.companion.getString() : ConfigEntry.Mode.companion.getNumber() : ConfigEntry.Mode.companion.getBoolean();
                                        continue;
                                    }
                                } else if (key.equals("cn")) {
                                    cn = parser.nextString();
                                    continue;
                                }
                            }
                            // Keys other than cn, ct and cv are skipped together with their
                            // values.
                            parser.skipValue();
                        }
                        parser.endObject();
                        VersionedProperties.PropertyHolder entry = new VersionedProperties.PropertyHolder(type);
                        entry.value = cv;
                        // A repeated cn replaces the earlier holder but keeps that name's original
                        // position in the LinkedHashMap.
                        store.put(cn, entry);
                    }
                    parser.endArray();
                    continue;
                }
                if (field.equals("vs")) {
                    version = parser.nextInt();
                }
            }
            parser.endObject();
            input.close();
            parser.close();
            return new VersionedProperties(store, version);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes vs and then the cup array, in the map's iteration order.
     */
    public final String serialize(VersionedProperties profile) {
        try {
            JsonWriter writer = null;
            String retVal;
            try {
                StringWriter output = new StringWriter();
                writer = new JsonWriter(output);
                writer.beginObject();
                writer.name("vs").value(Integer.valueOf(profile.version));
                writer.name("cup");
                writer.beginArray();
                for (Map.Entry<String, VersionedProperties.PropertyHolder> entry : profile.properties.entrySet()) {
                    String key = entry.getKey();
                    VersionedProperties.PropertyHolder meta = entry.getValue();
                    writer.beginObject();
                    writer.name("cn").value(key);
                    // Type codes mirror parse: boolean 5, number 6 and anything else 4, which
                    // parse reads back as string.
                    writer.name("ct").value(Integer.valueOf(Intrinsics.areEqual(meta.metadata, ConfigEntry.Mode.companion.getBoolean()) ? 5 : (Intrinsics.areEqual(meta.metadata, ConfigEntry.Mode.companion.getNumber()) ? 6 : 4)));
                    // An entry whose mode is none of the three still gets ct 4 but no cv field.
                    if (Intrinsics.areEqual(meta.metadata, ConfigEntry.Mode.companion.getBoolean())) {
                        // The boolean value goes through its string form, so a null value, or any
                        // text other than "true" ignoring case, is written as false.
                        writer.name("cv").value(Boolean.parseBoolean(String.valueOf(meta.value)));
                    } else if (Intrinsics.areEqual(meta.metadata, ConfigEntry.Mode.companion.getString())) {
                        // String.valueOf turns a null value into the text "null".
                        writer.name("cv").value(String.valueOf(meta.value));
                    } else if (Intrinsics.areEqual(meta.metadata, ConfigEntry.Mode.companion.getNumber())) {
                        // A null or non-numeric value makes parseDouble throw
                        // NumberFormatException. The IOException handler does not catch it, so it
                        // leaves through rethrow.
                        writer.name("cv").value(Double.parseDouble(String.valueOf(meta.value)));
                    }
                    writer.endObject();
                }
                writer.endArray();
                writer.endObject();
                retVal = output.toString();
            } catch (IOException ignore) {
                retVal = "";
            } finally {
                // The result was taken from the StringWriter before this point, so closing the
                // writer cannot change it.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignoreClose) {
                        // Closing an incomplete document must not replace the pending outcome.
                    }
                }
            }
            return retVal;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the name and value only for a non-null String, Boolean, Integer, Long or Double. A
     * null value or any other type, such as Float, writes nothing, not even the name, so no
     * dangling name is left in the caller's object.
     */
    public final void writeValue(JsonWriter writer, String name, Object value) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            writer.name(name).value((String) value);
        } else if (value instanceof Boolean) {
            writer.name(name).value(((Boolean) value).booleanValue());
        } else if (value instanceof Integer) {
            writer.name(name).value((Number) value);
        } else if (value instanceof Long) {
            writer.name(name).value(((Number) value).longValue());
        } else if (value instanceof Double) {
            writer.name(name).value(((Number) value).doubleValue());
        }
    }

    // Ném lại ngoại lệ (kể cả checked) mà không cần khai báo throws.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable escape without wrapping. Callers write throw
        // rethrow(...) so the compiler treats their path as ending there.
        throw (T) thrown;
    }
}
