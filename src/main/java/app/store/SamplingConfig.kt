/*
 * Holds sampling ratios for app events, for each topic's events and as a default; the
 * userSampleRatio argument is accepted but not kept as a property.
 */
package app.store

class SamplingConfig (
    val appEventSampleRatios: List<AppEventRatio>,
    val topicSampleRatios: List<TopicRatio>,
    val defaultRatio: Double?,
    userSampleRatio: Double?
) {
    class AppEventRatio(val eventName: String, val ratio: Double)
    class TopicRatio(val topic: String, val appEventRatios: List<AppEventRatio>)
}
