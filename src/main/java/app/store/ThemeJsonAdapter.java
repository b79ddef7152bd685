package app.store;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one theme object from the reader into a RouteRule.
 */
public final class ThemeJsonAdapter implements JsonAdapter {

    @Override
    public Object read(JsonReader reader) {
        try {
            // Missing uid fields stay as empty strings, not null.
            String themeUid = "";
            String assumptionUid = "";
            // begins the theme object
            reader.beginObject();
            List<String> behaviours = new ArrayList<>();
            List<NamedGroup<?>> options = new ArrayList<>();
            // Both stay null when their key is absent.
            Level assumptionForm = null;
            Destination theme = null;

            while (reader.hasNext()) {
                String id = reader.nextName();
                // Null names have their value skipped so the reader stays in step.
                if (id == null) {
                    reader.skipValue();
                    continue;
                }
                switch (id) {
                    case "theme_uid":
                        themeUid = reader.nextString();
                        break;
                    case "assumption_uid":
                        assumptionUid = reader.nextString();
                        break;
                    case "behaviours":
                        reader.beginArray();
                        behaviours = new ArrayList<>();
                        while(reader.hasNext()) {
                            behaviours.add(reader.nextString());
                        }
                        reader.endArray();
                        break;
                    case "options":
                        reader.beginObject();
                        options = new ArrayList<>();

                        while (reader.hasNext()) {
                            String name = reader.nextName();
                            reader.beginObject();
                            List items = new ArrayList<>();

                            // A group with no "style" leaves type null. The check below then
                            // throws and the whole theme fails to read.
                            PickMode type = null;

                            while (reader.hasNext()) {
                                String key = reader.nextName();
                                if (key != null) {
                                    switch (key) {
                                        case "style":
                                            String value;
                                            value = reader.nextString();
                                            switch (value) {
                                                // Only "fixed" gives modeA. Every other style,
                                                // including unknown ones, gives modeB.
                                                case "fixed":
                                                    type = PickMode.Companion.modeA();
                                                    break;
                                                default: type = PickMode.Companion.modeB();
                                            }
                                            break;
                                        case "content":
                                            // "content" replaces the items list created for this
                                            // group.
                                            items = JsonUtil.instance.readArray(reader);
                                            break;
                                        default:
                                            reader.skipValue();
                                            break;
                                    }
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                            if (type == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Groups keep the order they appear in the document.
                            options.add(new NamedGroup(name, items, type));
                        }
                        reader.endObject();
                        break;
                    case "theme_form":
                        String themeForm;

                        themeForm = reader.nextString();
                        switch (themeForm) {
                            case "single":
                                theme = Destination.Companion.single();
                                break;
                            case "common_topic":
                                theme = Destination.Companion.commonTopic();
                                break;
                            case "content_chance":
                                theme = Destination.Companion.contentChance();
                                break;
                            case "native_lifecycle":
                                theme = Destination.Companion.nativeLifecycle();
                                break;
                            case "dialog":
                                theme = Destination.Companion.dialog();
                                break;
                            case "lifecycle":
                                theme = Destination.Companion.lifecycle();
                                break;
                            case "short_lifecycle":
                                theme = Destination.Companion.shortLifecycle();
                                break;
                            case "everyday":
                                theme = Destination.Companion.everyday();
                                break;
                            case "limited_chance":
                                theme = Destination.Companion.limitedChance();
                                break;
                            // An unknown theme_form leaves theme null instead of failing.
                            default:
                                theme = null;
                                break;
                        }
                        break;
                    case "assumption_form":
                        String assumptionForm2;
                        assumptionForm2 = reader.nextString();
                        switch (assumptionForm2) {
                            case "optimizer":
                                assumptionForm = Level.Companion.alpha();
                                break;
                            case "text_dialog":
                                assumptionForm = Level.Companion.gamma();
                                break;
                            // An unknown assumption_form falls back to beta.
                            default: assumptionForm = Level.Companion.beta();
                        }
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }

            reader.endObject();
            // Fields with no JSON key are filled with false or null here.
            return (Object) (new RouteRule(
                    themeUid, assumptionUid, theme, false, null, options, behaviours, null, assumptionForm, null
            ));
        } catch (Throwable thrown) {
            // Any failure, including IOException, is rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        RouteRule auditCart = (RouteRule) value;
        writer.beginObject();
        writer.value("");
        writer.endObject();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
