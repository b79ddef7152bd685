/*
 * Abstract base whose subclasses supply nine accessors. Callback and Listener declare no methods
 * and act only as types; for example, AdIdFetcher casts a Callback to CallbackAdapter.
 */
package app.store

abstract class BaseModel : ComponentHolder() {

    interface Callback

    interface Listener

    abstract fun getUrl(): String
    abstract fun getPath(): String
    abstract fun getName(): String
    abstract fun getCode(): Int
    abstract fun getLabel(): String
    abstract fun isConnected(): Boolean
    abstract fun isEnabled2(): Boolean
    abstract fun getToken(): String
    abstract fun getRetryCount(): Int
}
