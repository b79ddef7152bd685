/*
 * Keeps three values from preference-backed settings in volatile fields, each loaded on first use:
 * a score ratio, a sample config and a sampling config. onStateChanged, the StateSink callback,
 * stores a response's sample config only when none is cached or in settings yet. It caches the
 * config and writes it as JSON to the preferences. getSamplingConfig parses its own JSON from the
 * preferences. A null result is not cached, so the next call reads the settings again, and there
 * is no locking, so concurrent first calls may each load.
 */
package app.store;

import android.content.SharedPreferences;


import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StateCache extends CacheBase implements StateSink {
    public volatile SamplingConfig cachedState;

    public volatile SampleConfig cachedCounts;

    public volatile Double cachedRatio;

    /**
     * Cast to PrefsSettings in getRatio and getSamplingConfig, and its edit() result to
     * PrefsEditor, so other implementations cause a ClassCastException.
     */
    public final UpdateSettings settings;

    public StateCache(UpdateSettings updateSettings, BaseModel baseModel) {
        super(0);
        this.settings = updateSettings;
    }

    public final Double getRatio() {
        Double cached = this.cachedRatio;
        if (cached != null) {
            return cached;
        }
        this.cachedRatio = ((PrefsSettings) this.settings).getScore();
        return this.cachedRatio;
    }

    @Override
    public void onStateChanged(AdResponse state) {
        try {
            // A config that is already stored is kept.
            if (getSampleConfig() != null) {
                return;
            }
            SampleConfig sampleConfig = state.extra;
            if (sampleConfig == null) {
                return;
            }
            // Cached before writing, so getSampleConfig returns it at once and later callbacks
            // stop at the check above.
            this.cachedCounts = sampleConfig;
            PrefsEditor prefsEditor = (PrefsEditor) this.settings.edit();
            SharedPreferences.Editor editor = prefsEditor.editor;
            String json;
            JsonWriter writer = null;
            try {
                StringWriter stringWriter = new StringWriter();
                writer = new JsonWriter(stringWriter);
                // Output object: "aentss" maps each event name to an object holding that status's
                // one named flag, "tittss" maps each topic id to an object of flag names to
                // booleans, and "ised" is added when the default flag is set. E.g. event e with
                // status name n allowed true gives "aentss":{"e":{"n":true}}.
                writer.beginObject();
                writer.name("aentss");
                writer.beginObject();
                for (Map.Entry<String, SampleConfig.EventSampleStatus> entry : sampleConfig.getAppEventNameToEventSampleStatuses().entrySet()) {
                    writer.name(entry.getKey());
                    writer.beginObject();
                    String flagName = entry.getValue().getName();
                    Boolean flagValue = entry.getValue().isAllowed();
                    // A null flag is left out, leaving an empty object for that event.
                    if (flagValue != null) {
                        if ((Object) flagValue instanceof String) {
                            writer.name(flagName).value((String) (Object) flagValue);
                        } else {
                            writer.name(flagName).value(flagValue.booleanValue());
                        }
                    }
                    writer.endObject();
                }
                writer.endObject();
                writer.name("tittss");
                writer.beginObject();
                for (Map.Entry<String, SampleConfig.TopicSampleStatus> entry : sampleConfig.getTopicIdToTopicSampleStatuses().entrySet()) {
                    writer.name(entry.getKey());
                    writer.beginObject();
                    for (Map.Entry<String, SampleConfig.EventSampleStatus> flagEntry : entry.getValue().getEventSampleStatuses().entrySet()) {
                        SampleConfig.EventSampleStatus flag = flagEntry.getValue();
                        String flagName = flag.getName();
                        Boolean flagValue = flag.isAllowed();
                        if (flagValue == null) {
                            continue;
                        }
                        if ((Object) flagValue instanceof String) {
                            writer.name(flagName).value((String) (Object) flagValue);
                            continue;
                        }
                        writer.name(flagName).value(flagValue.booleanValue());
                    }
                    writer.endObject();
                }
                writer.endObject();
                Boolean enabled = sampleConfig.isSampleEventDefault();
                if (enabled != null) {
                    if ((Object) enabled instanceof String) {
                        writer.name("ised").value((String) (Object) enabled);
                    } else {
                        writer.name("ised").value(enabled.booleanValue());
                    }
                }
                writer.endObject();
                json = stringWriter.toString();
            } catch (IOException e) {
                // A serialization failure still stores the empty string under "ss".
                json = "";
            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
            editor.putString("ss", json);
            // apply() writes to disk in the background and reports no errors.
            prefsEditor.editor.apply();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final SampleConfig getSampleConfig() {
        SampleConfig sampleConfig = this.cachedCounts;
        if (sampleConfig != null) {
            return sampleConfig;
        }
        // Falls back to settings.getPolicy(); a null there leaves the cache empty, so the next
        // call asks again.
        this.cachedCounts = this.settings.getPolicy();
        return this.cachedCounts;
    }

    public final SamplingConfig getSamplingConfig() {
        try {
            if (this.cachedState != null) {
                return this.cachedState;
            }
            // The sampling config lives under "esr"; a missing or empty value gives null, which is
            // not cached.
            String string = ((PrefsSettings) this.settings).getPrefs().getString("esr", "");
            SamplingConfig samplingConfig;
            if (string == null || string.length() == 0) {
                samplingConfig = null;
            } else {
                List<SamplingConfig.AppEventRatio> appEventRatios = new ArrayList<>();
                List<SamplingConfig.TopicRatio> topicRatios = new ArrayList<>();
                StringReader stringReader = new StringReader(string);
                JsonReader reader = new JsonReader(stringReader);
                // Expected shape:
                // {"dr":d,"usr":d,"tsrs":[{topic:[{event:ratio},...]},...],"aesrs":[{event:ratio},...]}.
                // Each inner object must hold exactly one key, because the code reads one name and
                // then closes the object. A missing dr or usr stays 0.0.
                reader.beginObject();
                double defaultRatio = 0.0d;
                double userSampleRatio = 0.0d;
                // E.g. {"dr":0.5,"aesrs":[{"a":0.2}],"x":1} sets defaultRatio to 0.5, adds
                // ("a",0.2) to appEventRatios and skips x, leaving userSampleRatio 0.0 and
                // topicRatios empty.
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name != null) {
                        switch (name) {
                            case "dr":
                                defaultRatio = reader.nextDouble();
                                continue;
                            case "usr":
                                userSampleRatio = reader.nextDouble();
                                continue;
                            case "tsrs":
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    reader.beginObject();
                                    String topic = reader.nextName();
                                    reader.beginArray();
                                    List eventRatios = new ArrayList<>();
                                    while (reader.hasNext()) {
                                        reader.beginObject();
                                        eventRatios.add(new SamplingConfig.AppEventRatio(reader.nextName(), reader.nextDouble()));
                                        reader.endObject();
                                    }
                                    reader.endArray();
                                    topicRatios.add(new SamplingConfig.TopicRatio(topic, eventRatios));
                                    reader.endObject();
                                }
                                reader.endArray();
                                continue;
                            case "aesrs":
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    reader.beginObject();
                                    appEventRatios.add(new SamplingConfig.AppEventRatio(reader.nextName(), reader.nextDouble()));
                                    reader.endObject();
                                }
                                reader.endArray();
                                continue;
                            default:
                                break;
                        }
                    }
                    // Reached for unknown names, where the default branch breaks out of the
                    // switch, and for null names; known cases continue past it.
                    reader.skipValue();
                }
                reader.endObject();
                stringReader.close();
                reader.close();
                samplingConfig = new SamplingConfig(appEventRatios, topicRatios, defaultRatio, userSampleRatio);
            }
            this.cachedState = samplingConfig;
            return this.cachedState;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
