/*
 * Converts an AudienceRule to and from Gson streaming JSON. read expects the reader to be
 * positioned at a property name, which becomes the rule's name. It then reads an object whose
 * "contents" array holds compare and content pairs and whose "joint" string picks either or both.
 * write emits the same name and field layout. Checked reader exceptions are rethrown unchanged
 * through sneakyThrow.
 */
package app.store;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SegmentAdapter implements JsonAdapter {
    @Override // app.store.JsonAdapter
    public Object read(JsonReader reader) {
        try {
            // The rule's name is the property name before the object, so the caller must not have
            // consumed that name already.
            String name = reader.nextName();
            // The rule stays both when no "joint" field appears.
            TopicTestSetMap.AudienceMap.AudienceKind kind = TopicTestSetMap.AudienceMap.AudienceKind.CONSTANTS.both();
            List values = new ArrayList();
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key != null) {
                    switch (key) {
                        case "contents":
                            reader.beginArray();
                            ArrayList contents = new ArrayList<>();
                            // Each array element is one object with a "compare" and a "content"
                            // field, in either order.
                            while (reader.hasNext()) {
                                Object value = null;
                                TopicTestSetMap.AudienceMap.OptionGroup optionGroup = null;
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    String field = reader.nextName();
                                    if (field != null) {
                                        int hashCode = field.hashCode();
                                        // Matches on the hash code and then confirms with equals.
                                        // Any other field name has its value skipped.
                                        if (hashCode != 950484197) {
                                            if (hashCode == 951530617 && field.equals("content")) {
                                                // A string array becomes a List of strings, a number
                                                // becomes an Integer, and a string stays a String.
                                                // For example,
                                                // {"compare":"include","content":["a","b"]} yields
                                                // an include value holding [a, b]. A number that is
                                                // not an integer, such as 1.5, makes nextInt throw.
                                                JsonToken token = reader.peek();
                                                if (token != null) {
                                                    switch (token) {
                                                        case BEGIN_ARRAY:
                                                            reader.beginArray();
                                                            ArrayList array = new ArrayList<>();
                                                            value = array;
                                                            while (reader.hasNext()) {
                                                                array.add(reader.nextString());
                                                            }
                                                            reader.endArray();
                                                            // The value has already been consumed here, so
                                                            // continue resumes the field loop and bypasses the
                                                            // skipValue below.
                                                            continue;
                                                        case NUMBER:
                                                            value = Integer.valueOf(reader.nextInt());
                                                            continue;
                                                        case STRING:
                                                            value = reader.nextString();
                                                            continue;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                // Any other token type stores an empty value.
                                                reader.skipValue();
                                                value = "";
                                            } else {
                                                reader.skipValue();
                                            }
                                        } else if (field.equals("compare")) {
                                            // Known words map to their OptionGroup constants. Any
                                            // other word, such as "equal", gets the fallback
                                            // group.
                                            String compare = reader.nextString();
                                            if (compare != null) {
                                                switch (compare) {
                                                    case "include":
                                                        optionGroup = TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS.include();
                                                        continue;
                                                    case "smallthan":
                                                        optionGroup = TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS.smallThan();
                                                        continue;
                                                    case "smallsame":
                                                        optionGroup = TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS.smallSame();
                                                        continue;
                                                    case "diff":
                                                        optionGroup = TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS.diff();
                                                        continue;
                                                    case "exclude":
                                                        optionGroup = TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS.exclude();
                                                        continue;
                                                    case "bigthan":
                                                        optionGroup = TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS.bigThan();
                                                        continue;
                                                    case "bigsame":
                                                        optionGroup = TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS.bigSame();
                                                        continue;
                                                    default:
                                                        break;
                                                }
                                            }
                                            optionGroup = TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS.fallback();
                                        } else {
                                            reader.skipValue();
                                        }
                                    }
                                }
                                reader.endObject();
                                // A missing compare or content field fails the whole read with a
                                // NullPointerException instead of dropping that element.
                                if (optionGroup == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else if (value != null) {
                                    contents.add(new TopicTestSetMap.AudienceMap.AudienceRule.AudienceValue(optionGroup, value));
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                            reader.endArray();
                            // Values are collected for each array and then appended, so a second
                            // "contents" field adds to the first instead of replacing it.
                            values.addAll(contents);
                            break;
                        case "joint":
                            // Only "either" selects either. Every other path, including "both", an
                            // unknown word or an empty string, ends at both, so matching "both"
                            // changes nothing.
                            String joint = reader.nextString();
                            if (joint != null) {
                                int hashCode2 = joint.hashCode();
                                if (hashCode2 != -1302894395) {
                                    if (hashCode2 == 3029889) {
                                        joint.equals("both");
                                    }
                                } else if (joint.equals("either")) {
                                    kind = TopicTestSetMap.AudienceMap.AudienceKind.CONSTANTS.either();
                                    break;
                                }
                            }
                            kind = TopicTestSetMap.AudienceMap.AudienceKind.CONSTANTS.both();
                            break;
                        default:
                            // Unknown top-level fields are skipped, so they do not break parsing.
                            reader.skipValue();
                            break;
                    }
                }
            }
            reader.endObject();
            return new TopicTestSetMap.AudienceMap.AudienceRule(name, kind, values);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.store.JsonAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        // The object must be an AudienceRule, or the cast throws ClassCastException.
        TopicTestSetMap.AudienceMap.AudienceRule rule = (TopicTestSetMap.AudienceMap.AudienceRule) obj;
        // The inverse of read: the rule's name, then its object of "contents" and "joint".
        writer.name(rule.getName());
        writer.beginObject();
        writer.name("contents").beginArray();
        for (TopicTestSetMap.AudienceMap.AudienceRule.AudienceValue<?> item : rule.getValues()) {
            // Each value becomes an object with the group's value under "compare" and the content
            // under "content".
            writer.beginObject().name("compare").value(item.getGroup().getValue()).name("content");
            Object content = item.getValue();
            // List elements are written as strings through String.valueOf, so non-string elements
            // come back as strings when read. Numbers are written as numbers, and anything else as
            // its string form.
            if (content instanceof List) {
                writer.beginArray();
                for (Object element : (List) content) {
                    writer.value(String.valueOf(element));
                }
                writer.endArray();
            } else if (content instanceof Number) {
                writer.value((Number) content);
            } else {
                writer.value(String.valueOf(content));
            }
            writer.endObject();
        }
        writer.endArray();
        // A null kind omits "joint", which read then treats as both.
        if (rule.getKind() != null) {
            writer.name("joint").value(rule.getKind().getId());
        }
        writer.endObject();
    }

    // Rethrows checked reader exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
