/*
 * Holds sampling flags: per-event statuses keyed by name, per-topic event maps keyed by topic id,
 * and a default event flag.
 */
package app.store

class SampleConfig(
    val appEventNameToEventSampleStatuses: Map<String, EventSampleStatus>,
    val topicIdToTopicSampleStatuses: Map<String, TopicSampleStatus>,
    val isSampleEventDefault: Boolean
) {

    class EventSampleStatus(val name: String, val isAllowed: Boolean)

    class TopicSampleStatus(topicId: String, val eventSampleStatuses: Map<String, EventSampleStatus>)
}
