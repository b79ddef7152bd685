/*
 * Declares the contract for loaders that read from a cache or from the network. Cache calls take a
 * Frequency and AdRecord targets and report only an error through Callback. Network calls take a
 * Tier and StringPair targets and hand back a nullable ConfigSnapshot through DataCallback.
 */
package app.store

abstract class BaseLoader : ComponentHolder() {
    interface DataCallback<Data> {
        fun onDataLoaded(error: ErrorInfo?, data: Data)
    }

    interface Callback {
        fun onResult(error: ErrorInfo?)
    }

    abstract fun fetchFromCache(
        priority: Frequency,
        targets: List<AdRecord>,
        pollConfig: SettingsSource,
        callback: Callback
    )

    abstract fun fetchFromNetwork(
        priority: Tier,
        targets: List<StringPair>,
        pollConfig: SettingsSource,
        callback: DataCallback<ConfigSnapshot?>
    )

    abstract fun loadFromNetwork(
        priority: Tier,
        targets: List<StringPair>,
        pollConfig: SettingsSource,
        callback: DataCallback<ConfigSnapshot?>
    )

    abstract fun loadFromCache(
        priority: Frequency,
        targets: List<AdRecord>,
        pollConfig: SettingsSource,
        callback: Callback
    )
}
