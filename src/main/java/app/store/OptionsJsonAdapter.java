package app.store;

import java.util.ArrayList;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes a map of option name to NamedGroup using the keys "ky", "sg" and "vl".
 */
public final class OptionsJsonAdapter implements JsonAdapter {

    @Override
    public Object read(JsonReader reader) {
        try {
            Map<String, NamedGroup<?>> result = new LinkedHashMap<>();
            reader.beginObject();

            while (reader.hasNext()) {
                String key = reader.nextName();
                // begins the option object
                reader.beginObject();
                List values = new ArrayList<>();
                PickMode mode = null;
                // A missing "ky" leaves the label empty.
                String label = "";

                while (reader.hasNext()) {
                    String id = reader.nextName();
                    if (id == null) {
                        reader.skipValue();
                        continue;
                    }
                    switch (id) {
                        case "ky":
                            label = reader.nextString();
                            break;
                        case "sg":
                            int value = reader.nextInt();
                            switch (value) {
                                // Only 4 gives modeB and any other number gives modeA. write emits
                                // 4 or 2, so the mode survives a round trip.
                                case 4:
                                    mode = PickMode.Companion.modeB();
                                    break;
                                default:
                                    mode = PickMode.Companion.modeA();
                                    break;
                            }
                            break;
                        case "vl":
                            values = JsonUtil.instance.readArray(reader);
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();

                // An option with no "sg" throws here, and the whole map fails to read.
                if (mode == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                NamedGroup<?> openTag = new NamedGroup<>(label, values, mode);
                // Insertion order is kept. A repeated option name replaces the earlier group.
                result.put(key, openTag);
            }

            reader.endObject();
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        // value must be a map of names to groups, or the loop below fails.
        Map<String, NamedGroup<Object>> tagsMap = (Map<String, NamedGroup<Object>>) value;

        writer.beginObject();

        for (Map.Entry<String, NamedGroup<Object>> entry : tagsMap.entrySet()) {
            String name = entry.getKey();
            NamedGroup group = entry.getValue();

            writer.name(name);
            writer.beginObject();
            writer.name("ky").value(group.getLabel());
            writer.name("sg").value(Integer.valueOf(Intrinsics.areEqual(group.getKind(), PickMode.Companion.modeB()) ? 4 : 2));

            writer.name("vl");
            writer.beginArray();

            IndexedList value1 = group.items;
            int length = value1.size();
            for (int i = 0; i < length; ++i) {
                Object item = value1.get(i);

                // Double is checked before Integer. Items of any other type are left out, so the
                // array can be shorter than the list.
                if (item instanceof Double) {
                    writer.value(((Number) item).doubleValue());
                } else if (item instanceof Boolean) {
                    writer.value(((Boolean) item).booleanValue());
                } else if (item instanceof String) {
                    writer.value((String) item);
                } else if (item instanceof Integer) {
                    writer.value(((Number) item));
                } else if (item instanceof Holder) {
                    // A Holder is written as an object with its value under "mb".
                    Holder holder = (Holder) item;
                    writer.beginObject();
                    writer.name("mb");
                    Object holderValue = holder.value;
                    if (holderValue instanceof Double) {
                        writer.value(((Number) holderValue).doubleValue());
                    } else if (holderValue instanceof Boolean) {
                        writer.value(Boolean.parseBoolean(holderValue.toString()));
                    } else if (holderValue instanceof String) {
                        writer.value(holderValue.toString());
                    } else if (holderValue instanceof Integer) {
                        writer.value((Number) holderValue);
                    } else {
                        writer.nullValue();
                    }
                    writer.endObject();
                }
            }
            writer.endArray();
            writer.endObject();
        }

        writer.endObject();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
