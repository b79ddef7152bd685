package app.store

class EventDispatcher2(s: String?, private val handler: EntryDao, private val executor: EventComponent) :
    Action(s), BehaviourMarker {
    private val lock = Any()

    override fun execute() {
        synchronized(lock) {}
    }

    fun dispatchEvent(config: ConfigSnapshot2) {
        // The save is posted to AppExecutors.postToSerial instead of running on the caller's
        // thread.
        AppExecutors.postToSerial({ handler.save(config) })
    }

    override fun rollback() {
        synchronized(lock) {}
    }

    companion object {
        fun logEvent(where: String, message: String) {
            val args = arrayOf(where, message)
        }
    }
}
