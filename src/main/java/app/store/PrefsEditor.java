/*
 * Stages update settings in one SharedPreferences.Editor: "lat" for the last check, the "niu" and
 * "niub" flags, and the pending record as JSON under "fmacc". Each setter returns this for
 * chaining and only stages the change. Callers persist changes by calling apply on the public
 * editor field, as EventReporter does.
 */
package app.store;

import com.google.gson.stream.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.StringWriter;

public final class PrefsEditor extends UpdateSettings.Builder {
    public final SharedPreferences.Editor editor;

    public PrefsEditor(SharedPreferences preferences) {
        // Each builder has its own editor, so changes staged through different builders are
        // committed separately.
        this.editor = preferences.edit();
    }

    @Override
    public UpdateSettings.Builder setLastChecked(long between) {
        this.editor.putLong("lat", between);
        return this;
    }

    /**
     * A null record removes "fmacc", so nothing is restored later. Otherwise the record is
     * serialized with the short keys that EventReporter's constructor parses.
     */
    @Override
    public UpdateSettings.Builder setPolicy(AdRecord event) {
        String json;
        if (event == null) {
            this.editor.remove("fmacc");
        } else {
            JsonWriter jsonWriter = null;
            try {
                StringWriter writer = new StringWriter();
                jsonWriter = new JsonWriter(writer);
                jsonWriter.beginObject();
                Integer num = event.value;
                // "id" is written only when value is non-null. The reader then defaults it to 0.
                if (num != null) {
                    jsonWriter.name("id").value(num);
                }
                jsonWriter.name("eid").value(event.key);
                jsonWriter.name("ntf").value(event.tracking);
                jsonWriter.name("en").value(event.adUnit);
                Double d = event.price;
                if (d != null) {
                    jsonWriter.name("ev").value(d.doubleValue());
                }
                JsonWriter typeWriter = jsonWriter.name("et");
                Phase phase = event.format;
                // code3 writes 3, code6 writes 6, and anything else writes 2, which the reader
                // maps back to code2.
                typeWriter.value(Integer.valueOf(Intrinsics.areEqual(phase, Phase.Companion.code3()) ? 3 : Intrinsics.areEqual(phase, Phase.Companion.code6()) ? 6 : 2));
                jsonWriter.name("ts").value(event.expiresAt);
                String creative = event.creative;
                if (creative != null) {
                    jsonWriter.name("sid").value(creative);
                }
                jsonWriter.name("etd");
                jsonWriter.beginArray();
                for (TargetingEntry entry : event.bids) {
                    jsonWriter.beginObject();
                    jsonWriter.name("ci").value(entry.value);
                    jsonWriter.name("ti").value(entry.key);
                    jsonWriter.name("tt").value(Integer.valueOf(LifecycleTypeMapper.INSTANCE.toCode(entry.source)));
                    jsonWriter.endObject();
                }
                jsonWriter.endArray();
                // keywords and extras are serialized to JSON strings and nested as string values,
                // so the reader parses them a second time.
                jsonWriter.name("ois").value(JsonUtil.instance.toJson(event.keywords));
                jsonWriter.name("pitv").value(MapSerializer.INSTANCE.toJson(event.extras));
                jsonWriter.name("pv").value(Integer.valueOf(event.priority));
                String meta = event.meta;
                if (meta != null) {
                    jsonWriter.name("an").value(meta);
                }
                JsonWriter networkWriter = jsonWriter.name("ot");
                AdNetwork network = event.network;
                // code9 writes 9 and code6 writes 6. Any other value writes -1, which the reader
                // turns into null.
                int code = 6;
                if (Intrinsics.areEqual(network, AdNetwork.Companion.code9())) {
                    code = 9;
                } else if (!Intrinsics.areEqual(network, AdNetwork.Companion.code6())) {
                    code = -1;
                }
                networkWriter.value(Integer.valueOf(code));
                jsonWriter.endObject();
                json = writer.toString();
            } catch (IOException unused) {
                json = "";
            } finally {
                // The writer is closed on every path, and a failure to close is rethrown
                // unchecked.
                if (jsonWriter != null) {
                    try {
                        jsonWriter.close();
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                }
            }
            this.editor.putString("fmacc", json);
        }
        return this;
    }

    @Override
    public UpdateSettings.Builder setEnabled(boolean enabled) {
        this.editor.putBoolean("niu", enabled);
        return this;
    }

    @Override
    public UpdateSettings.Builder setCompleted(boolean completed) {
        this.editor.putBoolean("niub", completed);
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
