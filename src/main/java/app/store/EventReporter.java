/*
 * Turns tracking events into AdRecord objects and routes each one either to remoteSender.saveAd or
 * to localSender.track, based on notify flags in the session from config. handlePushEvent can park
 * a record in SharedPreferences under "fmacc" through PrefsEditor.setPolicy. The next constructor
 * call parses that JSON back, dispatches the record and removes the key. sendDailyStats emits an
 * "apn_lively" event at most once per local day, tracked by the "lat" timestamp. prefs must be
 * backed by PrefsSettings, and its edit() must return a PrefsEditor, because both are cast.
 */
package app.store;

import java.util.HashMap;
import com.google.gson.stream.JsonToken;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class EventReporter {

    /**
     * Converts a TrackingEvent into an AdRecord. build can return null, and then nothing is
     * dispatched or stored.
     */
    public final ResourceResolver eventBuilder;

    public final DefaultBehaviourFilter behaviourFilter;
    public final Logger logger;
    /**
     * Receives records when the chosen session flag is true or null. localSender receives them
     * when the flag is false.
     */
    public final AdRepository remoteSender;
    public final BehaviourTracker localSender;
    /**
     * Supplies the session whose isNotifyEnabled and isNotifyUpdate flags choose between
     * remoteSender and localSender.
     */
    public final SessionSource config;
    /**
     * Preference store that holds "fmacc" and "lat". It is cast to PrefsSettings and its edit()
     * result to PrefsEditor.
     */
    public final UpdateSettings prefs;

    public EventReporter(BehaviourTracker storage, SessionSource adCacheStore, SessionBase configLocations, PlacementSource scheduler, SettingsBase settingsBase, KeyValidator storeFactory, ItemSource smLocations, BaseEntry baseEntry, Logger logger, AdRepository appsFlyerSender, UpdateSettings prefs) {
        this.localSender = storage;
        this.config = adCacheStore;
        this.logger = logger;
        this.remoteSender = appsFlyerSender;
        this.prefs = prefs;
        // Both helpers are built from the same collaborators and are also given prefs, so they
        // work on this reporter's preference store.
        this.eventBuilder = new ResourceResolver(adCacheStore, configLocations, scheduler, settingsBase, storeFactory, smLocations, logger, prefs);
        this.behaviourFilter = new DefaultBehaviourFilter(adCacheStore, configLocations, scheduler, smLocations, storeFactory, baseEntry, logger, prefs);
        // Restore an event that was stored for later delivery
        SharedPreferences sharedPreferences = ((PrefsSettings) prefs).getPrefs();
        // A missing key yields "". An empty stored string, which PrefsEditor writes when
        // serialization fails, also means there is nothing to restore.
        String string = sharedPreferences.getString("fmacc", "");
        AdRecord adRecord = null;
        if (!(string == null || string.length() == 0)) {
            // These are the defaults for keys missing from the stored JSON: phase code2, id 0,
            // empty targetings and keywords, and itvs from an empty map.
            Phase phase = Phase.Companion.code2();
            List<TargetingEntry> targetings = new ArrayList<>();
            List<String> keywords = new ArrayList<>();
            Map<Integer, String> itvs = new HashMap<>();
            StringReader reader = new StringReader(string);
            JsonReader jsonReader = new JsonReader(reader);
            int id = 0;
            // The key names and numeric codes read here mirror the ones PrefsEditor.setPolicy
            // writes, so a change on one side needs the matching change on the other.
            try {
                jsonReader.beginObject();
                String declaredName = "";
                String description = "";
                long timestamp = 0;
                Double priceEv = null;
                boolean notify = false;
                String sessionId = null;
                int priority = 0;
                String meta = null;
                AdNetwork network = null;
                // Keys are matched by String.hashCode and then equals. A new key needs a case with
                // its hash, e.g. "en" is 101*31+110 = 3241. A matched key continues the loop. Any
                // other key, or a null name, falls through to jsonReader.skipValue().
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (nextName != null) {
                        switch (nextName.hashCode()) {
                            case 3117:
                                if (nextName.equals("an")) {
                                    if (jsonReader.hasNext()) {
                                        // For "an" and "sid", a string value is taken. A JSON null
                                        // or any other value is skipped and leaves the field null.
                                        if (jsonReader.peek() == JsonToken.STRING) {
                                            meta = jsonReader.nextString();
                                            continue;
                                        }
                                        jsonReader.skipValue();
                                    }
                                    meta = null;
                                    continue;
                                }
                                break;
                            case 3241:
                                if (nextName.equals("en")) {
                                    description = jsonReader.nextString();
                                    continue;
                                }
                                break;
                            case 3247:
                                if (nextName.equals("et")) {
                                    // Code 3 maps to code3 and code 6 to code6. Any other number
                                    // gives code2, including the 2 that PrefsEditor writes for all
                                    // other phases.
                                    int k = jsonReader.nextInt();
                                    if (k == 3) {
                                        phase = Phase.Companion.code3();
                                    } else if (k != 6) {
                                        phase = Phase.Companion.code2();
                                    } else {
                                        phase = Phase.Companion.code6();
                                    }
                                    continue;
                                }
                                break;
                            case 3249:
                                if (nextName.equals("ev")) {
                                    priceEv = Double.valueOf(jsonReader.nextDouble());
                                    continue;
                                }
                                break;
                            case 3355:
                                if (nextName.equals("id")) {
                                    // PrefsEditor leaves out "id" when the record's value is null,
                                    // so such a record is restored with id 0.
                                    id = jsonReader.nextInt();
                                    continue;
                                }
                                break;
                            case 3557:
                                if (nextName.equals("ot")) {
                                    // Only 6 and 9 name a network. PrefsEditor writes -1 for any
                                    // other network, and -1 reads back as null.
                                    int k2 = jsonReader.nextInt();
                                    if (k2 == 6) {
                                        network = AdNetwork.Companion.code6();
                                    } else if (k2 != 9) {
                                        network = null;
                                    } else {
                                        network = AdNetwork.Companion.code9();
                                    }
                                    continue;
                                }
                                break;
                            case 3590:
                                if (nextName.equals("pv")) {
                                    priority = jsonReader.nextInt();
                                    continue;
                                }
                                break;
                            case 3711:
                                if (nextName.equals("ts")) {
                                    timestamp = jsonReader.nextLong();
                                    continue;
                                }
                                break;
                            // Worked hash for this key: "eid" is 101*961 + 105*31 + 100 = 100416.
                            case 100416:
                                if (nextName.equals("eid")) {
                                    declaredName = jsonReader.nextString();
                                    continue;
                                }
                                break;
                            case 100757:
                                if (nextName.equals("etd")) {
                                    // "etd" holds an array of objects, and each object becomes one
                                    // TargetingEntry. Its ci, ti and tt values stay null when
                                    // absent, and unknown keys are skipped.
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        jsonReader.beginObject();
                                        String value = null;
                                        String entryKey = null;
                                        Destination source = null;
                                        while (jsonReader.hasNext()) {
                                            String key = jsonReader.nextName();
                                            if (key != null) {
                                                // Uses the same hash-then-equals dispatch as the
                                                // outer loop: 3174 is "ci" (99*31+105), 3701 is "ti"
                                                // (116*31+105) and 3712 is "tt" (116*31+116).
                                                int hashCode = key.hashCode();
                                                if (hashCode != 3174) {
                                                    if (hashCode != 3701) {
                                                        if (hashCode == 3712 && key.equals("tt")) {
                                                            // tt codes 1 to 9 select the Destination constant
                                                            // with the same number. Any other number gives null.
                                                            switch (jsonReader.nextInt()) {
                                                                case 1:
                                                                    source = Destination.CONSTANTS.code1();
                                                                    continue;
                                                                case 2:
                                                                    source = Destination.CONSTANTS.code2();
                                                                    continue;
                                                                case 3:
                                                                    source = Destination.CONSTANTS.code3();
                                                                    continue;
                                                                case 4:
                                                                    source = Destination.CONSTANTS.code4();
                                                                    continue;
                                                                case 5:
                                                                    source = Destination.CONSTANTS.code5();
                                                                    continue;
                                                                case 6:
                                                                    source = Destination.CONSTANTS.code6();
                                                                    continue;
                                                                case 7:
                                                                    source = Destination.CONSTANTS.code7();
                                                                    continue;
                                                                case 8:
                                                                    source = Destination.CONSTANTS.code8();
                                                                    continue;
                                                                case 9:
                                                                    source = Destination.CONSTANTS.code9();
                                                                    continue;
                                                                default:
                                                                    source = null;
                                                                    continue;
                                                            }
                                                        }
                                                    } else if (key.equals("ti")) {
                                                        entryKey = jsonReader.nextString();
                                                        continue;
                                                    }
                                                } else if (key.equals("ci")) {
                                                    value = jsonReader.nextString();
                                                    continue;
                                                }
                                            }
                                            // Reached for a null key, an unmatched key, or a hash
                                            // match whose equals check fails.
                                            jsonReader.skipValue();
                                        }
                                        jsonReader.endObject();
                                        targetings.add(new TargetingEntry(value, entryKey, source));
                                    }
                                    jsonReader.endArray();
                                    continue;
                                }
                                break;
                            case 109408:
                                if (nextName.equals("ntf")) {
                                    notify = jsonReader.nextBoolean();
                                    continue;
                                }
                                break;
                            case 110041:
                                if (nextName.equals("ois")) {
                                    // "ois" holds a JSON list encoded as a string inside the outer
                                    // JSON, so it is read as a string and parsed a second time.
                                    // Its elements are appended to the default empty list.
                                    keywords.addAll(JsonUtil.instance.fromJsonList(jsonReader.nextString()));
                                    continue;
                                }
                                break;
                            case 113870:
                                if (nextName.equals("sid")) {
                                    if (jsonReader.hasNext()) {
                                        if (jsonReader.peek() == JsonToken.STRING) {
                                            sessionId = jsonReader.nextString();
                                            continue;
                                        }
                                        jsonReader.skipValue();
                                    }
                                    sessionId = null;
                                    continue;
                                }
                                break;
                            case 3441211:
                                if (nextName.equals("pitv")) {
                                    String digest = jsonReader.nextString();
                                    // "pitv" is also a nested JSON string. Gson decodes it into an
                                    // Integer-to-String map that replaces the default empty map.
                                    itvs = (Map) new Gson().fromJson(digest, new IntStringMapType().getType());
                                    continue;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Skips the value of any unhandled key so the reader stays positioned on the
                    // next name.
                    jsonReader.skipValue();
                }
                jsonReader.endObject();
                reader.close();
                jsonReader.close();
                // Arguments follow the AdRecord constructor order. Keys absent from the JSON keep
                // their defaults, e.g. timestamp 0, priceEv null and priority 0.
                adRecord = new AdRecord(id, declaredName, notify, description, priceEv, phase, timestamp, sessionId, targetings, keywords, itvs, priority, meta, network);
            } catch (IllegalStateException unused) {
                adRecord = null;
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
        if (adRecord != null) {
            Boolean isNotifyEnabled = this.config.getSession().isNotifyEnabled();
            // A null isNotifyEnabled counts as true, so an unset flag sends the restored record to
            // remoteSender.
            boolean sendLegacy = isNotifyEnabled == null ? true : isNotifyEnabled.booleanValue();
            if (sendLegacy) {
                this.remoteSender.saveAd(adRecord);
            } else {
                this.localSender.track(adRecord);
            }
            // setPolicy(null) removes "fmacc" so the restored record is dispatched only once.
            // apply writes asynchronously.
            UpdateSettings.Builder settingsBuilder = this.prefs.edit();
            settingsBuilder.setPolicy(null);
            ((PrefsEditor) settingsBuilder).editor.apply();
        }
    }

    public final void sendDailyStats() {
        SharedPreferences sharedPreferences = ((PrefsSettings) this.prefs).getPrefs();
        // "lat" holds the local-midnight time of the last day stats were sent, and reads as 0 when
        // stats were never sent.
        long time = sharedPreferences.getLong("lat", 0);
        Date date = new Date();
        // new Date(year, month, day) is local midnight today, so an earlier send today matches
        // exactly. A stored midnight from yesterday differs by 86,400,000 ms on a day without a
        // clock change, so the event goes out.
        boolean equals = time == new Date(date.getYear(), date.getMonth(), date.getDate()).getTime();
        // Send at most once per calendar day
        if (!equals) {
            TrackingEvent.BuilderFactory factory = TrackingEvent.factory;
            this.logger.getLivelyKey();
            TrackingEvent.Builder newBuilder = factory.newBuilder("apn_lively");
            // The lively event goes through handlePushEvent, so it is converted and routed like
            // any other event.
            handlePushEvent(newBuilder.build());
            Date date2 = new Date();
            // Today's midnight is recomputed after sending and stored under "lat", the same key
            // PrefsEditor.setLastChecked writes.
            long time2 = new Date(date2.getYear(), date2.getMonth(), date2.getDate()).getTime();
            PrefsEditor settingsBuilder = (PrefsEditor) this.prefs.edit();
            settingsBuilder.editor.putLong("lat", time2);
            settingsBuilder.editor.apply();
        }
    }

    /**
     * A userId of "fakeapn_stop" produces a fresh "apn_stop" event that carries only the original
     * ratio. That event is converted and parked under "fmacc" for the next EventReporter
     * constructor to deliver. Any other event is converted and dispatched at once. If its userId
     * is "apn_stop", the parked record is then removed.
     */
    public final void handlePushEvent(TrackingEvent push) {
        String str = push.userId;
        // The compared string is "fake" followed by "apn_stop".
        StringBuilder sb = new StringBuilder("fake");
        this.logger.getStopKey();
        if (Intrinsics.areEqual((Object) str, (Object) sb.append("apn_stop").toString())) {
            // A fake stop event is only stored, not sent
            ResourceResolver eventBuilder = this.eventBuilder;
            TrackingEvent.BuilderFactory factory = TrackingEvent.factory;
            this.logger.getStopKey();
            TrackingEvent.Builder newBuilder = factory.newBuilder("apn_stop");
            newBuilder.ratio = push.ratio;
            TrackingEvent apnPush = newBuilder.build();
            AdRecord trackingEvent = eventBuilder.build(apnPush);
            // When build returns null, nothing is stored and any earlier parked record stays in
            // place.
            if (trackingEvent != null) {
                UpdateSettings.Builder settingsBuilder = this.prefs.edit();
                settingsBuilder.setPolicy(trackingEvent);
                ((PrefsEditor) settingsBuilder).editor.apply();
                return;
            }
            return;
        }
        AdRecord trackingEvent2 = this.eventBuilder.build(push);
        if (trackingEvent2 != null) {
            dispatchRecord(trackingEvent2);
        }
        this.logger.getStopKey();
        // A real stop event removes the parked record even when build returned null and nothing
        // was dispatched.
        if (Intrinsics.areEqual((Object) "apn_stop", (Object) push.userId)) {
            UpdateSettings.Builder settingsBuilder2 = this.prefs.edit();
            settingsBuilder2.setPolicy(null);
            ((PrefsEditor) settingsBuilder2).editor.apply();
        }
    }

    /**
     * A record with keywords uses the session's isNotifyUpdate flag, and one without uses
     * isNotifyEnabled. A null flag counts as true. true sends to remoteSender.saveAd and false to
     * localSender.track. For example, keywords ["a"] with isNotifyUpdate false goes to localSender
     * even when isNotifyEnabled is true.
     */
    public final void dispatchRecord(AdRecord trackingEvent) {
        // isEmpty() ^ true is the same as !isEmpty().
        Boolean isNotifyUpdate = trackingEvent.keywords.isEmpty() ^ true ? this.config.getSession().isNotifyUpdate() : this.config.getSession().isNotifyEnabled();
        boolean doTrack = isNotifyUpdate == null ? true : isNotifyUpdate.booleanValue();
        if (doTrack) {
            this.remoteSender.saveAd(trackingEvent);
        } else {
            this.localSender.track(trackingEvent);
        }
        if (trackingEvent.format == Phase.Companion.code3()) {
            if (trackingEvent.price != null) {
                Object[] objArr = {trackingEvent.key, trackingEvent.bids.get(0).key, trackingEvent.adUnit, trackingEvent.price, Boolean.valueOf(doTrack)};
            } else {
                Object[] objArr2 = {trackingEvent.key, trackingEvent.bids.get(0).key, trackingEvent.adUnit, Boolean.valueOf(doTrack)};
            }
        } else if (trackingEvent.format != Phase.Companion.code2()) {
        } else {
            if (trackingEvent.price != null) {
                Object[] objArr3 = {trackingEvent.key, trackingEvent.adUnit, trackingEvent.price, Boolean.valueOf(doTrack)};
                return;
            }
            Object[] objArr4 = {trackingEvent.key, trackingEvent.adUnit, Boolean.valueOf(doTrack)};
        }
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The RuntimeException return type
     * only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
