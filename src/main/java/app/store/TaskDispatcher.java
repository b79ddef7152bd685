package app.store;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one pass over the non-update ad list and then one over the update list when it is built.
 * The rules for each pass are in process.
 */
public final class TaskDispatcher {
    public final BehaviourTracker dispatcher;
    public final AdRepository source;
    public final KeyValidator filter;
    public final SessionSource config;
    public final UpdateSettings clock;
    public final Logger blocklist;

    public TaskDispatcher(BehaviourTracker dispatcher, AdRepository source, KeyValidator filter, SessionSource config, UpdateSettings clock, Logger blocklist) {
        this.dispatcher = dispatcher;
        this.source = source;
        this.filter = filter;
        this.config = config;
        this.clock = clock;
        this.blocklist = blocklist;

        // The non-update pass always runs before the update pass. Each pass flushes only its own
        // store.
        process(false);
        process(true);
    }

    /**
     * Does work only when the matching notify flag is explicitly false. A null flag counts as
     * true, so nothing is loaded, tracked or flushed.
     */
    public final void process(boolean update) {
        SettingsSource settings = this.config.getSession();
        Boolean flag;
        boolean feature;

        if (update) {
            flag = settings.isNotifyUpdate();
            if (flag == null) {
                feature = true;
            } else {
                feature = flag;
            }
        } else {
            flag = settings.isNotifyEnabled();
            if (flag == null) {
                feature = true;
            } else {
                feature = flag;
            }
        }
        if (!feature) {
            List<AdRecord> record = this.source.loadAds(update);
            if (!record.isEmpty()) {
                List<AdRecord> result = new ArrayList<>();
                List<AdRecord> components = new ArrayList<>();

                for (AdRecord item : record) {
                    // clock must be a PreferenceStore or this cast throws. The offset is read
                    // again for every record.
                    Long offset = ((PrefsSettings) this.clock).getCuid();
                    // A null offset subtracts nothing. For example, expiresAt 10000 with offset
                    // 4000 gives startedAt 6000.
                    long startedAt = item.expiresAt - (offset != null ? offset.longValue() : 0L);
                    SessionDraft wrapper = new SessionDraft(item);
                    wrapper.statusCode = null;
                    wrapper.withStartedAt(startedAt);

                    boolean accepted;
                    KeyValidator validator = this.filter;
                    Phase network = item.format;

                    if (Intrinsics.areEqual(network, Phase.Companion.alpha())) {
                        accepted = validator.isValid(item.adUnit);
                    } else if (Intrinsics.areEqual(network, Phase.Companion.beta())) {
                        // A beta-format record must carry at least one bid. An empty list makes
                        // get(0) throw and ends the whole pass.
                        TargetingEntry netword = item.bids.get(0);
                        String target = netword.key;
                        if (target == null) {
                            // A bid with a null key is matched as the empty string.
                            target = "";
                        }
                        accepted = validator.matches(target, item.adUnit);
                    } else if (Intrinsics.areEqual(network, Phase.Companion.gamma())) {
                        // gamma-format records require the filter to be a FlagEvaluator, or the
                        // cast throws.
                        FlagEvaluator evaluator = (FlagEvaluator) validator;
                        StateCache stateCache = evaluator.cache;
                        if (stateCache != null) {
                            SampleConfig selection = stateCache.getSampleConfig();
                            if (selection != null) {
                                accepted = selection.isSampleEventDefault();
                            } else {
                                // A missing rule set or missing counts accepts the record.
                                accepted = true;
                            }
                        } else {
                            accepted = true;
                        }
                    } else {
                        // Formats other than alpha, beta and gamma are never accepted.
                        accepted = false;
                    }
                    // A rejected record still goes to result if it keeps any bid whose value is
                    // non-empty and not blocked.
                    if (!accepted) {
                        Logger logger = this.blocklist;
                        if (!wrapper.items.isEmpty()) {
                            List<TargetingEntry> filtered = new ArrayList<>();
                            boolean filteredFlag = false;
                            for (TargetingEntry source : wrapper.items) {
                                String accepts = source.value;
                                // null or empty values are dropped like blocked ones
                                boolean resolved = true;
                                if (accepts != null) {
                                    if (accepts.length() != 0) {
                                        resolved = false;
                                    } else {
                                        resolved = true;
                                    }
                                }
                                if (!resolved && !logger.isPolicyKey(accepts)) {
                                    filtered.add(source);
                                } else {
                                    filteredFlag = true;
                                }
                            }
                            // The bid list is replaced only when at least one bid was dropped.
                            if (filteredFlag) {
                                wrapper.items = filtered;
                            }
                        }
                        // A rejected record that has no bids left goes to components and is not
                        // tracked.
                        if (wrapper.items.isEmpty()) {
                            components.add(wrapper.toSnapshot());
                            continue;
                        }
                    }
                    result.add(wrapper.toSnapshot());
                }
                // Only records in result are passed to the tracker.
                for (AdRecord newItem : result) {
                    this.dispatcher.track(newItem);
                }
                // source must be a DefaultAdRepository here. With no lists, nothing is flushed.
                DefaultAdRepository datasource = (DefaultAdRepository) this.source;
                BehaviourStores helper = datasource.lists;
                if (helper != null) {
                    if (update) {
                        helper.idStore.clear();
                    } else {
                        helper.behaviourStore.clear();
                    }
                }
            }
        }
    }
}
