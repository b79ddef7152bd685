package app.store

/**
 * ServiceLocator.getEventReporter returns this type; edit starts a consent change.
 */
interface ConsentProvider {

    fun edit(): ConsentEditor

    interface ConsentEditor {
        fun withConsent(consentGiven: Boolean): ConsentEditor

        fun commit()
    }

}
