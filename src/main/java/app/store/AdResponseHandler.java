package app.store;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a config response. It maps rules to ScreenKeys, rewrites stored bids whose ids were
 * replaced, publishes the results and records sync details in preferences.
 */
public final class AdResponseHandler implements SessionHook {

    public final EventComponent sessionSource;
    public final SessionSource prefs;
    public final OptimizerFeature clock;
    public final Logger filter;
    public final double sampleRate;
    public final StateSink sink;
    public final ActionRegistry cacheWriter;
    public final PlacementSource adsLoader;
    public final ArrayList<RequestDispatcher> pipelines;
    public final SessionBase parent;
    public final UpdateSettings timers;
    public final StringAdStore cache;

    /**
     * Registers exactly one RequestDispatcher, which shares cacheWriter and timers with this
     * handler.
     */
    public  AdResponseHandler(StateSink dispatchSource, ActionRegistry cacheWriter, EventComponent sessionSource, SessionSource prefs, PlacementSource adsLoader, OptimizerFeature clock, BaseLoader mainThreadRelay, SessionBase session, UpdateSettings settings, BaseModel utilities, StringAdStore cache, Logger filter) {
        super();
        sink = dispatchSource;
        this.cacheWriter = cacheWriter;
        this.sessionSource = sessionSource;
        this.prefs = prefs;
        this.adsLoader = adsLoader;
        this.clock = clock;
        parent = session;
        timers = settings;
        this.cache = cache;
        this.filter = filter;
        // Float.NEGATIVE_INFINITY widened to double, so "sr" is later stored as "-Infinity".
        sampleRate = (double)Float.NEGATIVE_INFINITY;
        pipelines = new ArrayList<>();

        pipelines.add(new RequestDispatcher(this.cacheWriter, this, mainThreadRelay, utilities, timers, false));

    }

    /**
     * A null message does nothing, including the preference writes at the end. Any throwable,
     * checked or not, is rethrown unchanged.
     */
    public void handleResponse(SyncSnapshot event, ConfigSnapshot message) {
        try {
            if (message != null) {
                boolean mainThread;
                // The flag comes from the consent setting when the event is enabled, and from the
                // notify setting otherwise. Null counts as true.
                if (event.enabled) {
                    Boolean old = prefs.getSession().isNotifyUpdate();
                    if (old == null) {
                        mainThread = true;
                    } else {
                        mainThread = old;
                    }
                } else {
                    Boolean old = prefs.getSession().isNotifyEnabled();
                    if (old == null) {
                        mainThread = true;
                    } else {
                        mainThread = old;
                    }
                }

                List<RouteRule> sections = message.rules;
                Map<String, ScreenKey> adUnitToLayout = new HashMap<>();
                // Old ad id -> new ad id
                Map<String, String> pendingMainThread = new HashMap<>();

                // Rules that share a key overwrite each other in adUnitToLayout, so the last
                // mapped rule wins.
                for (RouteRule it : sections) {
                    String key = it.key;
                    // Rules with no known session, or that buildAd rejects, are left out of every
                    // later step.
                    PlacementEntry sessionConfig = this.adsLoader.findSession(key);
                    if (sessionConfig == null) {
                        // Skip if session not found
                        continue;
                    }

                    ScreenKey ad = AdMapper.INSTANCE.buildAd(key, it, false, sessionConfig.enabled, this.clock.isSmlEnabled());
                    if (ad == null) {
                        continue;
                    }

                    adUnitToLayout.put(key, ad);
                    // Maps old id to new id only for primary sessions, and only when the new id
                    // matches the filter and the cached id is non-empty and does not.
                    if (mainThread && sessionConfig.type == Destination.CONSTANTS.primary() && this.filter.isPolicyKey(ad.category)) {
                        ScreenKey old = this.cache.findItem(key);
                        if (old != null && !TextUtils.isEmpty(old.category) && !this.filter.isPolicyKey(old.category)) {
                            pendingMainThread.put(old.category, ad.category);
                        }
                    }
                }

                // With no replaced ids, stored records are neither read nor rewritten.
                if (!pendingMainThread.isEmpty()) {
                    TaskDispatcher batchReporter = ((OptimizerController) this.sessionSource).reporter;
                    if (batchReporter != null) {
                        // With DefaultAdRepository, false reads the behaviour store.
                        List<AdRecord> old = batchReporter.source.loadAds(false);
                        ArrayList<AdRecord> updated = new ArrayList<>();

                        for (AdRecord record : old) {
                            Map extras = new HashMap<>(record.extras);
                            String meta = record.meta;
                            Integer recordValue = record.value;
                            String recordKey = record.key;
                            String adUnit = record.adUnit;
                            Phase format = record.format;
                            Double price = record.price;
                            boolean tracking = record.tracking;
                            List keywords = new ArrayList<>(record.keywords);
                            AdNetwork network = record.network;
                            int priority = record.priority;
                            String creative = record.creative;
                            long time = record.expiresAt;
                            List<TargetingEntry> bids = new ArrayList<>(record.bids);
                            boolean replace = false;

                            // Every mapping is applied in turn. A record is rewritten if any of
                            // its bid keys matched.
                            for (Map.Entry<String, String> entry : pendingMainThread.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                boolean appIdUpdated = false;
                                if (!bids.isEmpty()) {
                                    ArrayList<TargetingEntry> replaced = new ArrayList<>();

                                    for (TargetingEntry bid : bids) {
                                        if (TextUtils.equals((CharSequence) key, (CharSequence) bid.key)) {
                                            // Keeps the bid's value and source and puts the new id
                                            // in as key.
                                            replaced.add(new TargetingEntry(bid.value, value, bid.source));
                                            appIdUpdated = true;
                                            continue;
                                        }
                                        replaced.add(bid);
                                    }

                                    // The rebuilt list replaces bids only when at least one key
                                    // matched.
                                    if (appIdUpdated) {
                                        bids = replaced;
                                    }
                                }

                                if (appIdUpdated) {
                                    replace = true;
                                }
                            }

                            if (replace) {
                                // A zero expiry becomes the current time when the record is
                                // rewritten.
                                if (time == 0L) {
                                    time = System.currentTimeMillis();
                                }

                                // A null key is passed as "", which gives the rebuilt record a
                                // random UUID key.
                                updated.add(new AdRecord(recordValue, recordKey == null ? "" : recordKey, tracking, adUnit, price, format, time, creative, bids, keywords, extras, priority, meta, network));
                            }
                        }

                        // Skipped when the repository's stores were never set or nothing changed.
                        BehaviourStores stores = ((DefaultAdRepository) batchReporter.source).lists;
                        if (stores != null && !updated.isEmpty()) {
                            ArrayList<AdRecord> eligible = new ArrayList<>();
                            ArrayList<AdRecord> others = new ArrayList<>();

                            // Eligible records go to the id store and the rest to the behaviour
                            // store, the same split saveAd uses.
                            for (AdRecord record : updated) {
                                if (FilterUtils.isEligible(record)) {
                                    eligible.add(record);
                                    continue;
                                }
                                others.add(record);
                            }

                            if (!eligible.isEmpty()) {
                                NativeLifecycleStore idStore = (NativeLifecycleStore) stores.idStore;
                                BehaviourTable.update(idStore, idStore.getContext(), eligible);
                            }

                            if (!others.isEmpty()) {
                                NuetAdStore behaviourStore = (NuetAdStore) stores.behaviourStore;
                                BehaviourTable.update(behaviourStore, behaviourStore.getContext(), others);
                            }
                        }
                    }
                }

                // This AdResponse carries only the mapped ads. The profile goes in a separate
                // AdResponse below, and only when the flag is set.
                ArrayList<ScreenKey> ads = new ArrayList<>(adUnitToLayout.values());
                AdResponse response = new AdResponse(null, null, null, null, ads, null, null, null);
                this.sink.onStateChanged(response);
                // cacheWriter gets the same map, after the sink has been notified.
                this.cacheWriter.apply(event, adUnitToLayout);

                Long ttl = message.timestamp;
                if (ttl != null) {
                    UpdateSettings.Builder timeToLive = this.timers.edit();
                    // Time since message.timestamp: a timestamp 1,500 ms before now stores 1500
                    // under "stmo". It is applied at once, so it stays even if a later step fails.
                    long ttlInMillis = System.currentTimeMillis() - ttl;
                    PrefsEditor ttlEditor = (PrefsEditor) timeToLive;
                    ttlEditor.editor.putLong("stmo", ttlInMillis);
                    ttlEditor.editor.apply();
                }

                // Profile, notification flag and pending work are pushed only when the flag
                // computed above is true. notifyChange runs after the flag is set.
                if (mainThread) {
                    SampleConfig profile = message.state;
                    this.sink.onStateChanged(new AdResponse(null, null, null, null, null, profile, null, null));
                    Identifiable options = this.prefs.getOptions();
                    boolean syncEnabled = event.enabled;
                    UpdateNotifier session = (UpdateNotifier) options;
                    ((CachedConfigEditor) session.editor).setNotificationFlag(syncEnabled);
                    session.notifyChange(false);
                    OptimizerController sdkConfig = (OptimizerController) this.sessionSource;
                    TaskDispatcher builder = sdkConfig.reporter;
                    // process and sendPending each run only if the controller holds that object.
                    if (builder != null) {
                        builder.process(syncEnabled);
                    }

                    EventUploadScheduler tracker = sdkConfig.sessionTracker;
                    if (tracker != null) {
                        tracker.sendPending(Frequency.companion.standard(), syncEnabled);
                    }
                }

                // Written for every non-null message, whatever the flag.
                PrefsEditor preferences = (PrefsEditor) this.timers.edit();
                preferences.editor.putLong("lrst", System.currentTimeMillis());
                preferences.editor.putString("sr", String.valueOf(this.sampleRate));
                MutableEvent sessionUpsert = event.source.event;
                // With no event to store, "lssup" is removed so no earlier payload remains.
                if (sessionUpsert == null) {
                    preferences.editor.remove("lssup");

                } else {
                    SharedPreferences.Editor editor = preferences.editor;
                    ConfigJsonCodec jsonProducer = ConfigJsonCodec.INSTANCE;
                    JsonWriter jsonWriter = null;

                    String payload;
                    serialize: {
                        try {
                            StringWriter writer = new StringWriter();
                            jsonWriter = new JsonWriter(writer);
                            jsonWriter.beginObject();
                            jsonProducer.writeValue(jsonWriter, "di", sessionUpsert.getBuildId());
                            jsonProducer.writeValue(jsonWriter, "bi", sessionUpsert.getDeviceModel());
                            jsonProducer.writeValue(jsonWriter, "pl", sessionUpsert.getDeviceId());
                            jsonProducer.writeValue(jsonWriter, "stmo", sessionUpsert.getCuid());
                            jsonProducer.writeValue(jsonWriter, "iufavwa", sessionUpsert.isFirstLaunch());
                            Mode consentState = sessionUpsert.getLevel();
                            if (consentState != null) {
                                // Granted maps to 3, denied to 6 and anything else to 1, the same
                                // codes ConsentUpdater writes under "gcs". The value is always an
                                // Integer, so the Number branch writes it.
                                Object consentStatus = Intrinsics.areEqual(consentState, Mode.companion.granted()) ? 3 : (Intrinsics.areEqual(consentState, Mode.companion.denied()) ? 6 : 1);
                                if (consentStatus != null) {
                                    if (consentStatus instanceof String) {
                                        jsonWriter.name("gdpr").value((String) consentStatus);
                                    } else if (consentStatus instanceof Boolean) {
                                        jsonWriter.name("gdpr").value(((Boolean) consentStatus).booleanValue());
                                    } else {
                                        jsonWriter.name("gdpr").value((Number) consentStatus);
                                    }
                                }
                            }
                            jsonProducer.writeValue(jsonWriter, "cui", sessionUpsert.getRegion());

                            VersionedProperties contextHolder = sessionUpsert.getCachePolicy();
                            // "cup" is written only when the holder is present and serializes to
                            // non-null.
                            if (contextHolder != null) {
                                String code = ConfigJsonCodec.INSTANCE.serialize(contextHolder);
                                if (code != null) {
                                    jsonWriter.name("cup").value(code);
                                }
                            }

                            jsonProducer.writeValue(jsonWriter, "ai", sessionUpsert.getStartCount());
                            jsonProducer.writeValue(jsonWriter, "ov", sessionUpsert.getChannel());
                            jsonProducer.writeValue(jsonWriter, "av", sessionUpsert.getLocaleTag());
                            jsonProducer.writeValue(jsonWriter, "dt", sessionUpsert.getPackageName());
                            jsonProducer.writeValue(jsonWriter, "db", sessionUpsert.getToken());
                            jsonProducer.writeValue(jsonWriter, "dm", sessionUpsert.getVersionName());
                            jsonProducer.writeValue(jsonWriter, "sv", sessionUpsert.getSource());
                            jsonProducer.writeValue(jsonWriter, "ji", sessionUpsert.getUserAgent());
                            jsonProducer.writeValue(jsonWriter, "asi", sessionUpsert.getAppKey());
                            jsonProducer.writeValue(jsonWriter, "tz", sessionUpsert.getTimeZone());
                            jsonProducer.writeValue(jsonWriter, "lg", sessionUpsert.getLanguage());
                            jsonProducer.writeValue(jsonWriter, "niu", sessionUpsert.isNotifyEnabled());
                            jsonProducer.writeValue(jsonWriter, "niuo", sessionUpsert.isNotifyUpdate());
                            jsonProducer.writeValue(jsonWriter, "as", sessionUpsert.getRank());
                            jsonProducer.writeValue(jsonWriter, "iav", sessionUpsert.getOsVersion());
                            jsonProducer.writeValue(jsonWriter, "lc", sessionUpsert.getCountry());
                            jsonProducer.writeValue(jsonWriter, "sc", sessionUpsert.getSessionCode());
                            jsonProducer.writeValue(jsonWriter, "isu", sessionUpsert.isNotificationEnabled());
                            jsonProducer.writeValue(jsonWriter, "sr", sessionUpsert.getScore());
                            jsonProducer.writeValue(jsonWriter, "sd", sessionUpsert.isDebug());
                            jsonProducer.writeValue(jsonWriter, "acci", sessionUpsert.getAdGroup());
                            jsonProducer.writeValue(jsonWriter, "swid", sessionUpsert.getBrand());
                            jsonProducer.writeValue(jsonWriter, "shid", sessionUpsert.getRetryLimit());
                            jsonProducer.writeValue(jsonWriter, "upv", Integer.valueOf(sessionUpsert.getUpdateVersion()));
                            jsonWriter.endObject();
                            payload = writer.toString();
                        } catch (IOException e) {
                            // On IOException the writer is closed and an empty payload is still
                            // stored under "lssup".
                            if (jsonWriter != null) {
                                jsonWriter.close();
                            }

                            payload = "";
                            break serialize;
                        } catch (Throwable e) {
                            // Other failures close the writer and propagate, so the apply below is
                            // skipped.
                            if (jsonWriter != null) {
                                jsonWriter.close();
                            }
                            throw e;
                        }
                        // Closed on success only after toString has captured the payload.
                        jsonWriter.close();
                    }

                    editor.putString("lssup", payload);
                }

                // apply writes asynchronously, as SharedPreferences.Editor.apply does.
                preferences.editor.apply();
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped; sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from JsonWriter.close) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
