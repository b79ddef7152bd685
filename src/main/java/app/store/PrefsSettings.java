/*
 * Implements UpdateSettings over a preferences store that MmkvProvider returns for the held
 * Context. Most getters read one short key. Several getters with boxed results check contains
 * first, so an absent key yields null rather than the default. getSource2 and getPolicy parse JSON
 * text stored under a key, using Gson's streaming JsonReader, into a MutableEvent and a
 * SampleConfig. edit returns a PrefsEditor over the same preferences, and onInit shows the build
 * id in a toast on debuggable builds.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.stream.JsonReader;
import kotlin.jvm.internal.Intrinsics;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PrefsSettings extends UpdateSettings {
    @Override
    public Integer getRetryLimit() {
        // An absent key gives null and a stored 0 gives 0, so callers can tell unset apart from
        // zero. getStartCount, getBrand, getRank and the boxed boolean getters follow the same
        // rule.
        return getPrefs().contains("shd") ? Integer.valueOf(getPrefs().getInt("shd", 0)) : null;
    }

    @Override
    public MutableEvent getSource2() {
        try {
            // An absent key defaults to an empty string, and empty text returns null before any
            // parsing starts.
            String string = getPrefs().getString("lssup", "");
            MutableEvent mutableEvent = null;
            if (string != null) {
                if (string.length() == 0) {
                    return null;
                }
            }
            if (string != null) {
                ConfigJsonCodec cnSource = ConfigJsonCodec.INSTANCE;
                mutableEvent = new MutableEvent();
                StringReader stringReader = new StringReader(string);
                JsonReader reader = new JsonReader(stringReader);
                // The stored text must be a single JSON object. Each known field is read with the
                // reader method that matches its stored type, so a field holding another type
                // makes the reader throw.
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (key != null) {
                        // Every field in the stored object must match a case. No default consumes
                        // the value, so an unknown field leaves its value unread and the following
                        // nextName call throws. Several field names equal keys read by the getters
                        // below, although the types can differ: "ai" is an int here but a string
                        // in getAppKey.
                        switch (key) {
                            case "ai":
                                mutableEvent.setRetries(Integer.valueOf(reader.nextInt()));
                                break;
                            case "sc":
                                mutableEvent.setOrigin(reader.nextString());
                                break;
                            case "as":
                                mutableEvent.setAttempts(Integer.valueOf(reader.nextInt()));
                                break;
                            case "sr":
                                mutableEvent.ratio = reader.nextDouble();
                                break;
                            case "di":
                                mutableEvent.setName(reader.nextString());
                                break;
                            case "ov":
                                mutableEvent.setRegion(reader.nextString());
                                break;
                            case "lg":
                                mutableEvent.setEndTime(reader.nextString());
                                break;
                            case "db":
                                mutableEvent.setTag(reader.nextString());
                                break;
                            case "asi":
                                mutableEvent.setDeviceId(reader.nextString());
                                break;
                            case "lc":
                                mutableEvent.setModel(reader.nextString());
                                break;
                            case "dm":
                                mutableEvent.setPlatform(reader.nextString());
                                break;
                            case "dt":
                                mutableEvent.platform = reader.nextString();
                                break;
                            case "tz":
                                mutableEvent.setStartTime(Long.valueOf(reader.nextLong()));
                                break;
                            case "cup":
                                // The field holds nested text that the same ConfigJsonCodec parser
                                // handles, the parser getCachePolicy uses on its own key.
                                mutableEvent.setPhase(cnSource.parse(reader.nextString()));
                                break;
                            case "gdpr":
                                int v = reader.nextInt();
                                // A stored 3 gives code3 and 6 gives code6. Any other number gives
                                // the default mode. getLevel applies the same mapping to key
                                // "gcs".
                                mutableEvent.level = v != 3 ? v != 6 ? Mode.companion.defaultMode() : Mode.companion.code6() : Mode.companion.code3();
                                break;
                            case "cui":
                                mutableEvent.setCampaign(reader.nextString());
                                break;
                            case "iufavwa":
                                mutableEvent.setEnabled(Boolean.valueOf(reader.nextBoolean()));
                                break;
                            case "niuo":
                                mutableEvent.verified = reader.nextBoolean();
                                break;
                            case "pl":
                                mutableEvent.setSource(reader.nextString());
                                break;
                            case "bi":
                                mutableEvent.setCategory(reader.nextString());
                                break;
                            case "av":
                                mutableEvent.setLocale(reader.nextString());
                                break;
                            case "shid":
                                mutableEvent.setBatchSize(Integer.valueOf(reader.nextInt()));
                                break;
                            case "stmo":
                                mutableEvent.timestamp = reader.nextLong();
                                break;
                            case "sv":
                                mutableEvent.setCarrier(reader.nextString());
                                break;
                            case "sd":
                                mutableEvent.premium = reader.nextBoolean();
                                break;
                            case "acci":
                                mutableEvent.setSessionKey(reader.nextString());
                                break;
                            case "upv":
                                mutableEvent.setDepth(reader.nextInt());
                                break;
                            case "iav":
                                mutableEvent.setVersion(reader.nextString());
                                break;
                            case "isu":
                                mutableEvent.optedIn = reader.nextBoolean();
                                break;
                            case "niu":
                                mutableEvent.active = reader.nextBoolean();
                                break;
                            case "ji":
                                mutableEvent.setNetworkType(reader.nextString());
                                break;
                            case "swid":
                                mutableEvent.setErrorCode(Integer.valueOf(reader.nextInt()));
                                break;
                        }
                    }
                }
                reader.endObject();
                stringReader.close();
                reader.close();
            }
            return mutableEvent;
        } catch (Throwable thrown) {
            // Any read or parse failure is rethrown unchanged, including a checked IOException, so
            // malformed stored JSON reaches the caller instead of producing null.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Integer getStartCount() {
        return getPrefs().contains("api") ? Integer.valueOf(getPrefs().getInt("api", 0)) : null;
    }

    @Override
    public Boolean isNotificationEnabled() {
        return getPrefs().contains("su") ? Boolean.valueOf(getPrefs().getBoolean("su", false)) : null;
    }

    @Override
    public int getUpdateVersion() {
        // The result is primitive, so an absent key reads as 0 and can't be told apart from a
        // stored 0. getDuration, getVersion and getLastChecked behave the same way.
        return getPrefs().getInt("upv", 0);
    }

    @Override
    public Integer getBrand() {
        return getPrefs().contains("swd") ? Integer.valueOf(getPrefs().getInt("swd", 0)) : null;
    }

    @Override
    public SampleConfig getPolicy() {
        try {
            // As in getSource2, an absent or empty value returns null without parsing.
            String string = getPrefs().getString("ss", "");
            if (string != null) {
                if (string.length() == 0) {
                    return null;
                }
            }
            if (string != null) {
                Map linkedHashMap = new LinkedHashMap();
                Map linkedHashMap2 = new LinkedHashMap();
                // Stays false when the "ised" field is absent.
                boolean z = false;
                StringReader stringReader = new StringReader(string);
                JsonReader reader = new JsonReader(stringReader);
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (key != null) {
                        // Dispatches on the key's hash code and then confirms with equals, so only
                        // "ised", "tittss" and "aentss" are handled. Any other key's value is not
                        // consumed and the next nextName call throws.
                        int hashCode = key.hashCode();
                        if (hashCode != -1421271862) {
                            if (hashCode != -873445163) {
                                if (hashCode == 3241801 && key.equals("ised")) {
                                    z = reader.nextBoolean();
                                }
                            } else if (key.equals("tittss")) {
                                // Expects topic to event to boolean. For example,
                                // {"tittss":{"t1":{"e1":true}}} gives topic t1 with one
                                // EventSampleStatus(e1, true).
                                reader.beginObject();
                                while (reader.hasNext()) {
                                    String topic = reader.nextName();
                                    reader.beginObject();
                                    Map linkedHashMap3 = new LinkedHashMap();
                                    while (reader.hasNext()) {
                                        String event = reader.nextName();
                                        linkedHashMap3.put(event, new SampleConfig.EventSampleStatus(event, reader.nextBoolean()));
                                    }
                                    linkedHashMap2.put(topic, new SampleConfig.TopicSampleStatus(topic, linkedHashMap3));
                                    reader.endObject();
                                }
                                reader.endObject();
                            }
                        } else if (key.equals("aentss")) {
                            // Expects event to a one-entry object. For example,
                            // {"aentss":{"a":{"b":false}}} maps key "a" to EventSampleStatus("b",
                            // false), so the stored status takes the inner name, not the map key.
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String event = reader.nextName();
                                reader.beginObject();
                                // The inner object must hold exactly one name and boolean. A
                                // second pair would leave endObject facing a name, and it would
                                // throw.
                                SampleConfig.EventSampleStatus eventSampleStatus = new SampleConfig.EventSampleStatus(reader.nextName(), reader.nextBoolean());
                                reader.endObject();
                                linkedHashMap.put(event, eventSampleStatus);
                            }
                            reader.endObject();
                        }
                    }
                }
                reader.endObject();
                stringReader.close();
                reader.close();
                // Both maps are LinkedHashMaps, so topics and events keep the order they had in
                // the stored JSON.
                return new SampleConfig(linkedHashMap, linkedHashMap2, z);
            }
            return null;
        } catch (Throwable thrown) {
            // Read and parse failures propagate unchanged, as in getSource2.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getVersionName() {
        return getPrefs().getString("dm", null);
    }

    @Override
    public Boolean isNotifyEnabled() {
        // EventBuilder reads this when the event's enabled flag is false. Null means unset and
        // leaves the built draft active.
        return getPrefs().contains("niu") ? Boolean.valueOf(getPrefs().getBoolean("niu", false)) : null;
    }

    @Override
    public void onInit() {
        // Only debuggable builds show the device id.
        if ((getContext().getApplicationInfo().flags & 2) != 0) {
            Context context = getContext();
            String buildId = getBuildId();
            // A null or empty build id shows nothing. Otherwise the value stored under "di"
            // appears in a long-duration toast.
            if (buildId != null) {
                if (buildId.length() > 0) {
                    Toast.makeText(context, "Device Id : " + buildId, 1).show();
                }
            }
        }
    }

    @Override
    public String getLocaleTag() {
        return getPrefs().getString("av", null);
    }

    @Override
    public String getPackageName() {
        return getPrefs().getString("dt", null);
    }

    /**
     * Unlike the other numeric getters this never returns null. A missing "stmo" gives 0, so
     * EventBuilder then subtracts nothing from the current time.
     */
    @Override
    public Long getCuid() {
        SharedPreferences prefs = getPrefs();
        return Long.valueOf(prefs.getLong("stmo", 0));
    }

    /**
     * The score is stored as text. The five special double values are matched by their
     * String.valueOf text before any parsing.
     */
    @Override
    public Double getScore() {
        String string = getPrefs().getString("sr", null);
        double d = Double.MAX_VALUE;
        Double d2 = null;
        String valueOf = String.valueOf(Double.MAX_VALUE);
        // Each check first sets d to the value it tests, so a match returns that value. For
        // example, "Infinity" returns POSITIVE_INFINITY and "NaN" returns NaN. "2.5" passes every
        // check and is parsed to 2.5. A missing key returns null, and text that is not a number
        // makes parseDouble throw NumberFormatException.
        if (!Intrinsics.areEqual((Object) string, (Object) valueOf)) {
            d = Double.MIN_VALUE;
            String valueOf2 = String.valueOf(Double.MIN_VALUE);
            if (!Intrinsics.areEqual((Object) string, (Object) valueOf2)) {
                d = Double.POSITIVE_INFINITY;
                String valueOf3 = String.valueOf(Double.POSITIVE_INFINITY);
                if (!Intrinsics.areEqual((Object) string, (Object) valueOf3)) {
                    d = Double.NEGATIVE_INFINITY;
                    String valueOf4 = String.valueOf(Double.NEGATIVE_INFINITY);
                    if (!Intrinsics.areEqual((Object) string, (Object) valueOf4)) {
                        d = Double.NaN;
                        String valueOf5 = String.valueOf(Double.NaN);
                        if (!Intrinsics.areEqual((Object) string, (Object) valueOf5)) {
                            if (string != null) {
                                d2 = Double.parseDouble(string);
                            }
                            return d2;
                        }
                    }
                }
            }
        }
        return Double.valueOf(d);
    }

    @Override
    public String getDeviceModel() {
        return getPrefs().getString("bi", null);
    }

    @Override
    public String getSessionCode() {
        return getPrefs().getString("sc", null);
    }

    @Override
    public Mode getLevel() {
        // The -1 default for an absent key, like any value other than 3 or 6, gives the default
        // mode.
        int i = getPrefs().getInt("gcs", -1);
        return i != 3 ? i != 6 ? Mode.companion.defaultMode() : Mode.companion.code6() : Mode.companion.code3();
    }

    @Override
    public long getDuration() {
        return getPrefs().getLong("flt", 0);
    }

    /**
     * Each call asks MmkvProvider for the preferences of the held Context, so any getter used
     * before the context is set throws through getContext.
     */
    public final SharedPreferences getPrefs() {
        return MmkvProvider.companion.getPreferences(getContext());
    }

    @Override
    public String getAppKey() {
        return getPrefs().getString("ai", null);
    }

    @Override
    public String getBuildId() {
        return getPrefs().getString("di", null);
    }

    @Override
    public Integer getRank() {
        return getPrefs().contains("as") ? Integer.valueOf(getPrefs().getInt("as", 0)) : null;
    }

    @Override
    public String getCountry() {
        return getPrefs().getString("lc", null);
    }

    @Override
    public Long getTimeZone() {
        if (getPrefs().contains("tz")) {
            return Long.valueOf(getPrefs().getLong("tz", 0));
        }
        return null;
    }

    @Override
    public VersionedProperties getCachePolicy() {
        // Unlike getSource2 there is no empty check. The stored text, or an empty string when the
        // key is absent, goes straight to ConfigJsonCodec.parse.
        String string = getPrefs().getString("cup", "");
        return ConfigJsonCodec.INSTANCE.parse(string);
    }

    @Override
    public int getVersion() {
        return getPrefs().getInt("alvs", 0);
    }

    @Override
    public String getToken() {
        return getPrefs().getString("db", null);
    }

    @Override
    public long getLastChecked() {
        return getPrefs().getLong("lrst", 0);
    }

    @Override
    public Boolean isFirstLaunch() {
        return getPrefs().contains("ufavwa") ? Boolean.valueOf(getPrefs().getBoolean("ufavwa", false)) : null;
    }

    @Override
    public String getUserAgent() {
        return getPrefs().getString("ji", null);
    }

    @Override
    public String getAdGroup() {
        return getPrefs().contains("aci") ? getPrefs().getString("aci", "") : null;
    }

    @Override
    public Boolean isNotifyUpdate() {
        // EventBuilder reads this when the event's enabled flag is true. Null leaves the draft
        // active.
        return getPrefs().contains("niub") ? Boolean.valueOf(getPrefs().getBoolean("niub", false)) : null;
    }

    @Override
    public String getOsVersion() {
        return getPrefs().getString("iav", null);
    }

    @Override
    public Boolean isDebug() {
        return getPrefs().contains("sd") ? Boolean.valueOf(getPrefs().getBoolean("sd", false)) : null;
    }

    @Override
    public String getSource() {
        return getPrefs().getString("sv", null);
    }

    @Override
    public String getRegion() {
        return getPrefs().getString("cui", null);
    }

    @Override
    public String getChannel() {
        return getPrefs().getString("ov", null);
    }

    @Override
    public String getLanguage() {
        return getPrefs().getString("lg", null);
    }

    @Override
    public UpdateSettings.Builder edit() {
        // The returned builder writes to the same preferences these getters read.
        return new PrefsEditor(getPrefs());
    }

    @Override
    public String getDeviceId() {
        return getPrefs().getString("pl", null);
    }

    // Rethrows checked reader exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
