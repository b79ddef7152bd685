/*
 * Ties a topic id to an Action whose execute and rollback only enter and leave a private lock. It
 * also lets callers save a TopicSnapshot through AppExecutors' serial poster.
 */
package app.store

typealias TopicEventTask = ParamEventTask

class TopicTracker(val topicId: String, val configStore: EntryDao, @JvmField val target: EventComponent) :
    Action(topicId), BehaviourMarker {
    private val lock = Any()

    override fun execute() {
        // The empty block makes execute wait until any other thread holding lock, such as one in
        // rollback, has left it.
        synchronized(lock) {}
    }

    fun markUsed(config: TopicSnapshot) {
        AppExecutors.instance.postToSerial({ configStore.save(config) })
    }

    override fun rollback() {
        synchronized(lock) {}
    }

    companion object {
        fun reportMissingConfig(where: String, message: String) {
            val args = arrayOf(where, message)
        }
    }
}
