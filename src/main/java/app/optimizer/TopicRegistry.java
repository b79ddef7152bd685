/*
 * Builds a fixed table of experiment topics keyed by id strings. Each entry holds a topic name and
 * a default value. The LinkedHashMap keeps the entries in insertion order. The constructor
 * requires the given TopicSource to be an ExperimentConfig.
 */
package app.optimizer;

import app.base2.experiment.ExperimentConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TopicRegistry {

    public final Map<String, TopicX<?>> topicMap;

    public TopicRegistry(TopicSource optimizerConfig) {
        topicMap=new LinkedHashMap<>();
        Map topicXMap =topicMap;
        // Any other TopicSource implementation fails here with a ClassCastException.
        ExperimentConfig experimentConfig = (ExperimentConfig)optimizerConfig;

        decorateConfig(topicXMap,experimentConfig);
    }

    private void decorateConfig(Map<String, TopicX<?>> topicXMap,
                                ExperimentConfig experimentConfig) {
        // The defaults have mixed types (Integer, Boolean, String), so readers must know each
        // topic's type. Putting the same key twice would overwrite the earlier entry.
        topicXMap.put("theme-7nfe7x0g1", new TopicX<>("template_test_group", 2));
        topicXMap.put("theme-7mcuq4am8", new TopicX<>("change_photo_button", true));
        topicXMap.put("theme-7mcvvd0h9", new TopicX<>("watermark_test", 3));
        topicXMap.put("theme-7mr6pay3c", new TopicX<>("native_ads_style_test", 0));
        topicXMap.put("theme-7rydp7v25", new TopicX<>("push_picture_test", 0));
        topicXMap.put("theme-7o17kqkq3", new TopicX<>("glitch_style", 0));
        topicXMap.put("theme-7rfi38p93", new TopicX<>("all_template_feed_test", 1));
        topicXMap.put("theme-7m4nn1ar3", new TopicX<>("bratanix_entry_type", 0));
        topicXMap.put("theme-7t7uokxxa", new TopicX<>("ad_ivt_test", "C"));
    }
}
