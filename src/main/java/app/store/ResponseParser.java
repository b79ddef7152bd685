package app.store;

import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parses a JSON response into a pair of [ErrorInfo] and [ConfigSnapshot].
 */
public final class ResponseParser {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final ResponseParser instance = new ResponseParser();

    /**
     * Parses a JSON string and extracts error info + configuration.
     *
     * @param text JSON response.
     * @return Pair of [ErrorInfo] (metadata or error) and [ConfigSnapshot] (if present).
     */
    public final Pair<ErrorInfo, ConfigSnapshot> parse(String text) {
        // Unknown top-level keys are skipped. A response without "meta" fails further down.
        try {
            StringReader stringReader = new StringReader(text);
            JsonReader reader = new JsonReader(stringReader);
            reader.beginObject();
            ErrorInfo meta = null;
            ConfigSnapshot snapshot = null;

            while (reader.hasNext()) {
                String id = reader.nextName();
                if (id == null) {
                    reader.skipValue();
                    continue;
                }
                switch (id) {
                    case "meta":
                        reader.beginObject();
                        // A meta object with no "code" counts as 200. A missing "error_message"
                        // stays null.
                        int code = 200;
                        String error = null;

                        while(reader.hasNext()) {
                            String key = reader.nextName();
                            if (key == null) {
                                reader.skipValue();
                                continue;
                            }
                            switch (key) {
                                case "code":
                                    code = reader.nextInt();
                                    break;
                                case "error_message":
                                    error = reader.nextString();
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                        // A later "meta" object replaces an earlier one.
                        meta = new ErrorInfo(code, error);
                        break;
                    case "data":
                        // Stays null when "optimizer_meta" is absent. The snapshot then gets a
                        // null server time and null sample config.
                        Pair<Long, SampleConfig> metaData = null;
                        List items = new ArrayList<>();
                        reader.beginObject();

                        while (reader.hasNext()) {
                            String event = reader.nextName();
                            if (event == null) {
                                continue;
                            }
                            switch (event) {
                                case "optimizer_meta":
                                    boolean initialProportion;
                                    SampleConfig stats = null;
                                    reader.beginObject();

                                    Map<String, SampleConfig.EventSampleStatus> appSample = new LinkedHashMap();
                                    Map<String, SampleConfig.TopicSampleStatus> themeSample = new LinkedHashMap();
                                    // A missing "initial_proportion" counts as true.
                                    initialProportion = true;
                                    // Stays null when "server_time" is absent.
                                    Long serverTime = null;

                                    while (reader.hasNext()) {
                                        String metaKey = reader.nextName();
                                        if (metaKey == null) {
                                            reader.skipValue();
                                            continue;
                                        }
                                        switch (metaKey) {
                                            case "server_time":
                                                serverTime = reader.nextLong();
                                                break;
                                            case "app_proportion":
                                                reader.beginObject();

                                                while (reader.hasNext()) {
                                                    String event1 = reader.nextName();
                                                    // Every value must be a boolean. Any other type
                                                    // throws and fails the whole parse.
                                                    boolean status = reader.nextBoolean();
                                                    SampleConfig.EventSampleStatus value = new SampleConfig.EventSampleStatus(event1, status);
                                                    // Document order is kept. A repeated event takes the
                                                    // last value but keeps its first position.
                                                    appSample.put(event1, value);
                                                }

                                                reader.endObject();
                                                break;
                                            case "theme_proportion":
                                                reader.beginObject();

                                                while (reader.hasNext()) {
                                                    String theme = reader.nextName();
                                                    Map<String, SampleConfig.EventSampleStatus> eventMap = new LinkedHashMap();
                                                    reader.beginObject();

                                                    while (reader.hasNext()) {
                                                        String eventCode = reader.nextName();
                                                        boolean status2 = reader.nextBoolean();
                                                        SampleConfig.EventSampleStatus eventStatus = new SampleConfig.EventSampleStatus(eventCode, status2);
                                                        eventMap.put(eventCode, eventStatus);
                                                    }

                                                    reader.endObject();
                                                    SampleConfig.TopicSampleStatus topicStatus = new SampleConfig.TopicSampleStatus(theme, eventMap);
                                                    // Each theme maps to its own event map, keyed by
                                                    // theme name.
                                                    themeSample.put(theme, topicStatus);
                                                }

                                                reader.endObject();
                                                break;
                                            case "initial_proportion":
                                                initialProportion = reader.nextBoolean();
                                                break;
                                            default:
                                                reader.skipValue();
                                                break;
                                        }
                                    }
                                    reader.endObject();
                                    stats = new SampleConfig(appSample, themeSample, initialProportion);
                                    metaData = new Pair<Long, SampleConfig>(serverTime, stats);
                                    break;
                                case "themes":
                                    ThemeJsonAdapter themeAdapter = new ThemeJsonAdapter();
                                    ArrayList rules = new ArrayList<RouteRule>();
                                    // An IOException inside the array is rethrown and fails the
                                    // whole parse.
                                    try {
                                        reader.beginArray();

                                        while (reader.hasNext()) {
                                            rules.add(themeAdapter.read(reader));
                                        }

                                        reader.endArray();
                                    } catch (IOException e) {
                                        throw e;
                                    }
                                    // A repeated "themes" key adds to the rules already collected.
                                    items.addAll(rules);
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }

                        reader.endObject();
                        // A snapshot is built whenever "data" is present, even when empty. Without
                        // "data" the snapshot stays null.
                        snapshot = new ConfigSnapshot(metaData != null ? metaData.getFirst() : null, metaData != null ? metaData.getSecond() : null, items);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            stringReader.close();
            reader.close();
            // Missing "meta" throws NullPointerException even if "data" was parsed.
            if (meta == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return new Pair<>(meta, snapshot);
        } catch (Throwable thrown) {
            // Any failure is rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
