/*
 * Decides whether an app event, or an event within a topic, is sampled, using a StateCache built
 * from components found through the provider. isEnabled must succeed first; until then the cache
 * is null and both checks return false. Each check prefers the explicit allow statuses in the
 * sample config. Failing that, it compares configured ratios against the cached ratio, and it lets
 * everything pass when no usable ratio or sampling config is cached.
 */
package app.store;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public final class FlagEvaluator extends KeyValidator implements StateSink {
    public StateCache cache;

    @Override
    public boolean isEnabled() {
        // If either component is missing, this returns false without building a cache and leaves
        // any earlier cache in place.
        ComponentProvider registry = this.provider;
        UpdateSettings settings = (UpdateSettings) (registry != null ? registry.getComponent(UpdateSettings.class) : null);
        if (settings == null) {
            return false;
        }
        ComponentProvider currentRegistry = this.provider;
        BaseModel dbResult = (BaseModel) (currentRegistry != null ? currentRegistry.getComponent(BaseModel.class) : null);
        if (dbResult == null) {
            return false;
        }
        // Each successful call replaces the cache with a new one.
        this.cache = new StateCache(settings, dbResult);
        return true;
    }

    @Override
    public void onStateChanged(AdResponse result) {
        StateCache stateCache = this.cache;
        if (stateCache != null) {
            // State changes that arrive before isEnabled has succeeded are dropped.
            stateCache.onStateChanged(result);
        }
    }

    @Override
    public boolean isValid(String eventName) {
        StateCache stateCache = this.cache;
        if (stateCache == null || TextUtils.isEmpty(eventName)) {
            return false;
        }
        SampleConfig counts = stateCache.getSampleConfig();
        if (counts != null) {
            // A listed event uses its own allowed flag, and an unlisted one falls back to the
            // config's default.
            SampleConfig.EventSampleStatus eventSampleStatus = counts.getAppEventNameToEventSampleStatuses().get(eventName);
            return eventSampleStatus != null ? eventSampleStatus.isAllowed() : counts.isSampleEventDefault();
        }
        Double cachedDouble = stateCache.getRatio();
        // A missing, negative or NaN ratio lets every event pass; NaN fails the >= test.
        if (cachedDouble == null || !(cachedDouble.doubleValue() >= 0.0d)) {
            return true;
        }
        if (eventName.length() == 0) {
            return false;
        }
        SamplingConfig state = stateCache.getSamplingConfig();
        Double sampleValue = stateCache.getRatio();
        if (state == null || sampleValue == null) {
            return true;
        }
        double doubleValue = sampleValue.doubleValue();
        List<SamplingConfig.AppEventRatio> list = state.getAppEventSampleRatios();
        if (!list.isEmpty()) {
            Iterator<SamplingConfig.AppEventRatio> it = list.iterator();
            while (it.hasNext()) {
                SamplingConfig.AppEventRatio next = it.next();
                // Only the first entry with a matching name counts. For example, entry ratio 0.3
                // against a cached 0.2 passes, while against 0.5 it fails.
                if (TextUtils.equals(next.getEventName(), eventName)) {
                    // sampled when the configured ratio lies above the cached sample value
                    return next.getRatio() > doubleValue;
                }
            }
        }
        // Events with no matching entry fall back to the default ratio test in Threshold.
        return Threshold.exceedsDefaultRatio(state, doubleValue);
    }

    @Override
    public boolean matches(String eventName, String topic) {
        StateCache stateCache = this.cache;
        if (stateCache == null || TextUtils.isEmpty(eventName) || TextUtils.isEmpty(topic)) {
            return false;
        }
        SampleConfig counts = stateCache.getSampleConfig();
        if (counts != null) {
            // The first argument serves as the topic id and the second as the event name, both
            // here and in the ratio search below.
            SampleConfig.TopicSampleStatus topicSampleStatus = counts.getTopicIdToTopicSampleStatuses().get(eventName);
            if (topicSampleStatus != null) {
                SampleConfig.EventSampleStatus eventSampleStatus = topicSampleStatus.getEventSampleStatuses().get(topic);
                if (eventSampleStatus != null) {
                    return eventSampleStatus.isAllowed();
                }
            }
            // A miss at either level falls back to the config's default status.
            return counts.isSampleEventDefault();
        }
        Double cachedDouble = stateCache.getRatio();
        if (cachedDouble == null || !(cachedDouble.doubleValue() >= 0.0d)) {
            return true;
        }
        if (eventName.length() == 0 || topic.length() == 0) {
            return false;
        }
        SamplingConfig state = stateCache.getSamplingConfig();
        Double sampleValue = stateCache.getRatio();
        if (state == null || sampleValue == null) {
            return true;
        }
        double doubleValue = sampleValue.doubleValue();
        List<SamplingConfig.TopicRatio> list = state.getTopicSampleRatios();
        if (!list.isEmpty()) {
            for (SamplingConfig.TopicRatio next : list) {
                // Every topic entry matching the id is scanned, and the first matching event
                // inside any of them decides.
                if (TextUtils.equals(next.getTopic(), eventName)) {
                    Iterator<SamplingConfig.AppEventRatio> it = next.getAppEventRatios().iterator();
                    while (it.hasNext()) {
                        SamplingConfig.AppEventRatio next2 = it.next();
                        if (TextUtils.equals(next2.getEventName(), topic)) {
                            return next2.getRatio() > doubleValue;
                        }
                    }
                }
            }
        }
        return Threshold.exceedsDefaultRatio(state, doubleValue);
    }
}
