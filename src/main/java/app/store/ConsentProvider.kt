package app.store

/**
 * Declares no members; ServiceLocator.getEventReporter returns this type.
 */
interface ConsentProvider {

    interface ConsentEditor

}
