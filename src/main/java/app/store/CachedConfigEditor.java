/*
 * Buffers edits to preference-backed settings and loads cached config entries from stored JSON.
 * The constructor parses the "capm" array into entries keyed by title, then keeps the settings
 * source and opens one editor on it. Each setter compares its value with the stored one, writes
 * through the shared editor only on a change and sets dirty. commit then stores the pending cache
 * and bumps the update version when dirty, and always applies the editor. Setters return this so
 * several can be chained before one commit.
 */
package app.store;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CachedConfigEditor implements EventMarker {
    /**
     * Keyed by entry title, so a later entry with a duplicate title replaces the earlier one.
     */
    public final Map<String, ConfigEntry> entries;
    public boolean dirty;
    /**
     * Serialised under "cup" by commit, but only when dirty is set and this is non-null.
     */
    public VersionedProperties pendingCache;
    public final SettingsSource settings;
    public final UpdateSettings.Builder editor;

    public CachedConfigEditor(@NotNull UpdateSettings settings) {
        entries = new HashMap<>();
        try {
            // A missing or empty "capm" string leaves entries empty and skips parsing.
            String raw = ((PrefsSettings) settings).getPrefs().getString("capm", "");
            List<ConfigEntry> cachedPolicies;
            if (raw == null || raw.length() == 0) {
                cachedPolicies = null;
            } else {
                cachedPolicies = new ArrayList<>();
                StringReader reader = new StringReader(raw);
                JsonReader jsonReader = new JsonReader(reader);
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    // Each object starts with the default mode, an empty variant list and an empty
                    // field, so keys absent from the JSON keep these values.
                    ConfigEntry.Mode type = ConfigEntry.Mode.companion.getDefault();
                    List<ConfigEntry.Variant> values = new ArrayList<>();
                    String field = "";
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (name != null) {
                            switch (name) {
                                case "sv":
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        values.add(new ConfigEntry.Variant(jsonReader.nextString()));
                                    }
                                    jsonReader.endArray();
                                    continue;
                                case "fd":
                                    field = jsonReader.nextString();
                                    continue;
                                case "ct":
                                    int code = jsonReader.nextInt();
                                    // Code 5 maps to the primary mode, 6 to the secondary mode and
                                    // any other number to the default; for example 7 gives the
                                    // default.
                                    type = code != 5
                                            ? (code != 6 ? ConfigEntry.Mode.companion.getDefault() : ConfigEntry.Mode.companion.getSecondary())
                                            : ConfigEntry.Mode.companion.getPrimary();
                                    continue;
                                default:
                                    break;
                            }
                        }
                        // Values under unknown or null names are skipped so the reader stays
                        // aligned on the next name.
                        jsonReader.skipValue();
                    }
                    jsonReader.endObject();
                    cachedPolicies.add(new ConfigEntry(field, type, values));
                }
                jsonReader.endArray();
                reader.close();
                jsonReader.close();
            }
            if (cachedPolicies != null && !cachedPolicies.isEmpty()) {
                for (ConfigEntry policy : cachedPolicies) {
                    entries.put(policy.getTitle(), policy);
                }
            }
            this.settings = settings;
            this.editor = settings.edit();
        } catch (Throwable th) {
            // Any parse or IO error is rethrown unchecked, so a malformed "capm" string makes
            // construction fail.
            throw sneakyThrow(th);
        }
    }

    public SettingsSource getSettings() {
        return settings;
    }

    @NotNull
    public EventMarker setTimeZone(long timeZone) {
        Long cached = settings.getTimeZone();
        // A null stored value counts as different, so the first call writes "tz".
        boolean equal = (cached != null && timeZone == cached.longValue());
        if (!equal) {
            ((PrefsEditor) editor).editor.putLong("tz", timeZone);
            dirty = true;
        }
        return this;
    }

    @NotNull
    public EventMarker setLanguage(@Nullable String language) {
        boolean equal = Intrinsics.areEqual(language, settings.getLanguage());
        if (!equal) {
            ((PrefsEditor) editor).editor.putString("lg", language);
            dirty = true;
        }
        return this;
    }

    @NotNull
    public EventMarker setNotificationFlag(boolean ignoreValue) {
        // Both branches only ever store false: a true argument checks isNotifyUpdate and writes
        // "niub", a false argument checks isNotifyEnabled and writes "niu". Nothing is written
        // when the stored value is already false.
        Boolean disabled = false;
        if (ignoreValue) {
            if (!Intrinsics.areEqual(settings.isNotifyUpdate(), disabled)) {
                ((PrefsEditor) editor).editor.putBoolean("niub", false);
            } else {
                return this;
            }
        } else {
            if (!Intrinsics.areEqual(settings.isNotifyEnabled(), disabled)) {
                ((PrefsEditor) editor).editor.putBoolean("niu", false);
            } else {
                return this;
            }
        }
        dirty = true;
        return this;
    }

    public void commit() {
        // When dirty, the version is stored as the current value plus one, so a stored 3 becomes
        // 4. apply runs either way.
        if (dirty) {
            VersionedProperties pendingCache = this.pendingCache;
            if (pendingCache != null) {
                ((PrefsEditor) editor).editor.putString("cup", ConfigJsonCodec.INSTANCE.serialize(pendingCache));
            }
            ((PrefsEditor) editor).editor.putInt("upv", (settings.getUpdateVersion() + 1));
        }
        ((PrefsEditor) editor).editor.apply();
    }

    @NotNull
    public EventMarker setLocale(@Nullable String locale) {
        boolean unchanged = Intrinsics.areEqual(locale, settings.getLocaleTag());
        if (!unchanged) {
            ((PrefsEditor) editor).editor.putString("lc", locale);
            dirty = true;
        }
        return this;
    }

    @NotNull
    public EventMarker setScreenCode(@Nullable String screenCode) {
        boolean unchanged = Intrinsics.areEqual(screenCode, settings.getSessionCode());
        if (!unchanged) {
            ((PrefsEditor) editor).editor.putString("sc", screenCode);
            dirty = true;
        }
        return this;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared return type lets callers write throw sneakyThrow(th), so the compiler
        // treats the path as ending there.
        throw (T) thrown;
    }
}
