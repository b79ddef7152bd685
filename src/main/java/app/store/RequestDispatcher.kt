/*
 * Runs one request pipeline: dispatch turns a Tier into a collected snapshot and a network load,
 * then marks that snapshot pending until the answer is delivered. DeliverTask runs on the serial
 * executor, passes the result to the AdResponseHandler, clears pending and replays any tier queued
 * in pendingState while the request was in flight.
 */
package app.store

class RequestDispatcher(
    val factory: ActionMarker,
    val callback: SessionHook,
    val client: BaseLoader,
    val infoProvider: BaseModel,
    val settings: UpdateSettings,
    val enabled: Boolean
) {

    /**
     * Non-null while a request is in flight, and callers queue tiers instead of dispatching then.
     */
    var pending: SyncSnapshot? = null
    var pendingState: Tier? = null

    fun clearPending() {
        pending = null
    }

    fun dispatch(state: Tier) {
        // Offline calls do nothing and leave pending unchanged.
        if (!infoProvider.isConnected()) {
            return
        }

        val isCache = (state == Tier.TYPE_CACHE)
        val snapshot = (factory as ActionRegistry).collect(state, enabled, isCache)
        val requestActions = snapshot.items
        
        // When the cache policies match and nothing needs requesting, the snapshot is delivered
        // with a null config and no network call, and pending is not set.
        if ((settings as PrefsSettings).cachePolicy == settings.source2?.cachePolicy && requestActions.isEmpty()) {
            AppExecutors.instance.postToSerial(DeliverTask(snapshot, null))
            return
        }

        val os = arrayOf<Any>(state, enabled)
        
        val startTime = System.currentTimeMillis()
        // The snapshot's enabled flag picks fetchFromNetwork over loadFromNetwork; both callbacks
        // deliver whatever pending holds when they fire.
        if (snapshot.enabled) {
            client.fetchFromNetwork(state, requestActions, snapshot.source, object : BaseLoader.DataCallback<ConfigSnapshot?> {
                override fun onDataLoaded(l: ErrorInfo?, obj: ConfigSnapshot?) {
                    val config = obj as ConfigSnapshot?
                    val success = l != null && l.code == 200
                    deliver(pending, config)
                    val os_ = arrayOf(state, enabled, System.currentTimeMillis() - startTime, success)
                }
            })
        } else {
            client.loadFromNetwork(state, requestActions, snapshot.source, object : BaseLoader.DataCallback<ConfigSnapshot?> {
                override fun onDataLoaded(l: ErrorInfo?, obj: ConfigSnapshot?) {
                    val config = obj as ConfigSnapshot?
                    val success = l != null && l.code == 200
                    deliver(pending, config)
                    val os_ = arrayOf(state, enabled, System.currentTimeMillis() - startTime, success)
                }
            })
        }
        pending = snapshot
    }

    fun deliver(v: SyncSnapshot?, h_: ConfigSnapshot?) {
        AppExecutors.instance.postToSerial(DeliverTask(v, h_))
    }

    inner class DeliverTask(
        private val snapshot: SyncSnapshot?,
        private val config: ConfigSnapshot?
    ) : Runnable {
        override fun run() {
            // A null snapshot ends here, leaving pending and any queued tier as they are.
            if (snapshot == null) return
            (callback as AdResponseHandler).handleResponse(snapshot, config)
            pending = null
            if (pendingState != null) {
                dispatch(pendingState!!)
                pendingState = null
            }
        }
    }

}
