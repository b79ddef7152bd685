package app.store;

import com.google.gson.stream.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Stages writes on one SharedPreferences.Editor. Nothing is persisted until the caller calls
 * editor.apply().
 */
public final class PrefsEditor extends UpdateSettings.Builder {
    public final SharedPreferences.Editor editor;

    public PrefsEditor(SharedPreferences preferences) {
        this.editor = preferences.edit();
    }

    /**
     * This is the same "lat" key that EventReporter.sendDailyStats reads.
     */
    @Override
    public UpdateSettings.Builder setLastChecked(long between) {
        this.editor.putLong("lat", between);
        return this;
    }

    /**
     * A null record removes "fmacc". Otherwise this writes the JSON object that EventReporter's
     * constructor reads back; id, ev, sid and an are left out when null.
     */
    @Override
    public UpdateSettings.Builder setPolicy(AdRecord event) {
        String str;
        if (event == null) {
            this.editor.remove("fmacc");
        } else {
            SharedPreferences.Editor editor2 = this.editor;
            JsonWriter cVar = null;
            try {
                StringWriter writer = new StringWriter();
                cVar = new JsonWriter(writer);
                cVar.beginObject();
                Integer num = event.value;
                if (num != null) {
                    cVar.name("id").value(num);
                }
                cVar.name("eid").value(event.key);
                cVar.name("ntf").value(event.tracking);
                cVar.name("en").value(event.adUnit);
                Double d = event.price;
                if (d != null) {
                    cVar.name("ev").value(d.doubleValue());
                }
                JsonWriter typeWriter = cVar.name("et");
                Phase phase = event.format;
                // Writes 3 or 6 for those phases and 2 for anything else, matching the reader's
                // mapping.
                typeWriter.value(Integer.valueOf(Intrinsics.areEqual(phase, Phase.Companion.code3()) ? 3 : Intrinsics.areEqual(phase, Phase.Companion.code6()) ? 6 : 2));
                cVar.name("ts").value(event.expiresAt);
                String str3 = event.creative;
                if (str3 != null) {
                    cVar.name("sid").value(str3);
                }
                cVar.name("etd");
                cVar.beginArray();
                for (TargetingEntry entry : event.bids) {
                    cVar.beginObject();
                    cVar.name("ci").value(entry.value);
                    cVar.name("ti").value(entry.key);
                    cVar.name("tt").value(Integer.valueOf(LifecycleTypeMapper.INSTANCE.toCode(entry.source)));
                    cVar.endObject();
                }
                cVar.endArray();
                cVar.name("ois").value(JsonUtil.instance.toJson(event.keywords));
                cVar.name("pitv").value(MapSerializer.INSTANCE.toJson(event.extras));
                cVar.name("pv").value(Integer.valueOf(event.priority));
                String str4 = event.meta;
                if (str4 != null) {
                    cVar.name("an").value(str4);
                }
                JsonWriter networkWriter = cVar.name("ot");
                AdNetwork network = event.network;
                // -1 is written for any mode other than code6 or code9, and the reader turns it
                // back into null.
                int code = 6;
                if (Intrinsics.areEqual(network, AdNetwork.Companion.code9())) {
                    code = 9;
                } else if (!Intrinsics.areEqual(network, AdNetwork.Companion.code6())) {
                    code = -1;
                }
                networkWriter.value(Integer.valueOf(code));
                cVar.endObject();
                str = writer.toString();
            } catch (IOException unused) {
                // An empty string is read back as no record stored.
                str = "";
            } finally {
                if (cVar != null) {
                    try {
                        // The writer is closed even after a failure, and a failure to close is
                        // rethrown unchecked.
                        cVar.close();
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                }
            }
            editor2.putString("fmacc", str);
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
