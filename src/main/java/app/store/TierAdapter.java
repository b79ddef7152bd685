/*
 * Converts a TargetingEntry to and from a JSON object with "ti" (key), "ci" (value) and "tt"
 * (numeric tier code). read collects the three fields in any order, skips unknown ones and builds
 * the entry. write emits the key and value only when they are non-null, and it always emits the
 * tier code from LifecycleTypeMapper.
 */
package app.store;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TierAdapter implements JsonAdapter {
    @Override // app.store.JsonAdapter
    public Object read(JsonReader reader) {
        try {
            String value = null;
            Destination tierType = null;
            String entryKey = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key != null) {
                    int hashCode = key.hashCode();
                    // Matches on hash codes and then confirms with equals. A null name, an unknown
                    // name, or one whose hash matches but whose text differs falls through to
                    // skipValue.
                    if (hashCode != 3174) {
                        if (hashCode != 3701) {
                            if (hashCode == 3712 && key.equals("tt")) {
                                // Codes 1 to 9 map to tier1 through tier9. Any other code, such as
                                // 0 or 10, leaves tierType null. A non-integer number makes
                                // nextInt throw.
                                switch (reader.nextInt()) {
                                    case 1:
                                        tierType = Destination.CONSTANTS.tier1();
                                        // The value has already been consumed, so continue
                                        // bypasses the skipValue at the end of the loop body.
                                        continue;
                                    case 2:
                                        tierType = Destination.CONSTANTS.tier2();
                                        continue;
                                    case 3:
                                        tierType = Destination.CONSTANTS.tier3();
                                        continue;
                                    case 4:
                                        tierType = Destination.CONSTANTS.tier4();
                                        continue;
                                    case 5:
                                        tierType = Destination.CONSTANTS.tier5();
                                        continue;
                                    case 6:
                                        tierType = Destination.CONSTANTS.tier6();
                                        continue;
                                    case 7:
                                        tierType = Destination.CONSTANTS.tier7();
                                        continue;
                                    case 8:
                                        tierType = Destination.CONSTANTS.tier8();
                                        continue;
                                    case 9:
                                        tierType = Destination.CONSTANTS.tier9();
                                        continue;
                                    default:
                                        tierType = null;
                                        continue;
                                }
                            }
                        } else if (key.equals("ti")) {
                            entryKey = reader.nextString();
                            continue;
                        }
                    } else if (key.equals("ci")) {
                        value = reader.nextString();
                        continue;
                    }
                }
                reader.skipValue();
            }
            reader.endObject();
            // TargetingEntry takes the value ("ci") first and the key ("ti") second, matching write,
            // which stores the key under "ti" and the value under "ci". Absent fields stay null.
            return new TargetingEntry(value, entryKey, tierType);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.store.JsonAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        // The object must be a TargetingEntry, or the cast throws ClassCastException.
        TargetingEntry entry = (TargetingEntry) obj;
        writer.beginObject();
        // An entry with a null key or value omits that field, and read then leaves it null.
        String key = entry.key;
        if (key != null) {
            writer.name("ti").value(key);
        }
        String value = entry.value;
        if (value != null) {
            writer.name("ci").value(value);
        }
        // Always written, even for an entry without a tier. The number is whatever
        // LifecycleTypeMapper.toCode returns for entry.source.
        writer.name("tt").value((Number) Integer.valueOf(LifecycleTypeMapper.INSTANCE.toCode(entry.source)));
        writer.endObject();
    }

    // Rethrows checked reader exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
