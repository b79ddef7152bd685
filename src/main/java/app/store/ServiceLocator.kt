/*
 * Hands out session, topic and consent helpers built from registry components, shared through
 * companion.instance. Each getter returns null when enabled is false or a needed component is
 * missing, and builds a new helper on every call.
 */
package app.store

class ServiceLocator {

    @JvmField
    var registry : ComponentProvider? = null

    @JvmField
    var enabled: Boolean = false

    interface Callback {}

    fun getSessionTracker() : SessionHandle? {
        if (!enabled){
            return null
        }
        val events = registry?.getComponent(EventComponent::class.java) ?: return null
        val logger = registry?.getComponent(Logger::class.java) ?: return null
        return EventDispatcher(events, logger)
    }

    fun createTracker(key: String) : Action? {
        if (!enabled){
            return null
        }

        val entries = registry?.getComponent(EntryDao::class.java) ?: return null
        val events = registry?.getComponent(EventComponent::class.java) ?: return null
        return TopicTracker(key, entries, events)
    }

    fun getEventReporter() : ConsentProvider? {
        if (!enabled){
            return null
        }

        val source = registry?.getComponent(SessionSource::class.java) ?: return null
        return ConsentProviderImpl(source)
    }


    companion object companion {
        val instance = ServiceLocator()
    }
}
