package app.store;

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
            i.f.e.f0.c cVar = null;
            try {
                StringWriter writer = new StringWriter();
                cVar = new i.f.e.f0.c(writer);
                cVar.m();
                Integer num = event.id;
                if (num != null) {
                    cVar.c("id").a(num);
                }
                cVar.c("eid").e(event.key);
                cVar.c("ntf").a(event.tracking);
                cVar.c("en").e(event.adUnit);
                Double d = event.price;
                if (d != null) {
                    cVar.c("ev").a(d.doubleValue());
                }
                i.f.e.f0.c typeWriter = cVar.c("et");
                Phase phase = event.format;
                // Writes 3 or 6 for those phases and 2 for anything else, matching the reader's
                // mapping.
                typeWriter.a(Integer.valueOf(r.z.c.j_2.a(phase, Phase.Companion.code3()) ? 3 : r.z.c.j_2.a(phase, Phase.Companion.code6()) ? 6 : 2));
                cVar.c("ts").g(event.expiresAt);
                String str3 = event.creative;
                if (str3 != null) {
                    cVar.c("sid").e(str3);
                }
                cVar.c("etd");
                cVar.l();
                for (TargetingEntry entry : event.bids) {
                    cVar.m();
                    cVar.c("ci").e(entry.value);
                    cVar.c("ti").e(entry.key);
                    cVar.c("tt").a(Integer.valueOf(LifecycleTypeMapper.INSTANCE.toCode(entry.source)));
                    cVar.o();
                }
                cVar.n();
                cVar.c("ois").e(JsonUtil.instance.serializeList(event.keywords));
                cVar.c("pitv").e(MapSerializer.INSTANCE.toJson(event.extras));
                cVar.c("pv").a(Integer.valueOf(event.priority));
                String str4 = event.meta;
                if (str4 != null) {
                    cVar.c("an").e(str4);
                }
                i.f.e.f0.c networkWriter = cVar.c("ot");
                Mode2 role2 = event.network;
                // -1 is written for any mode other than code6 or code9, and the reader turns it
                // back into null.
                int code = 6;
                if (r.z.c.j_2.a(role2, Mode2.Companion.code9())) {
                    code = 9;
                } else if (!r.z.c.j_2.a(role2, Mode2.Companion.code6())) {
                    code = -1;
                }
                networkWriter.a(Integer.valueOf(code));
                cVar.o();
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
