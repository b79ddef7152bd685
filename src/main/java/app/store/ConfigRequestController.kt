/*
 * Wires the store's request pipeline together when enabled and routes refresh triggers through it.
 * isEnabled pulls every required component from the provider and returns false if any is absent.
 * It then either only checks for updates when the stored version matches, or rebuilds cached state
 * from the collector's rules and pushes two AdResponse updates to the registered services. Next it
 * builds the ActionRegistry and AdResponseHandler that onMessage needs, registers with the session
 * state and may post a startup message. onMessage gates and throttles each Tier before handing it
 * to the handler's pipelines, and onTime clears their pending work.
 */
package app.store

import java.lang.ref.WeakReference

class ConfigRequestController : BaseListener(), TimeListener, Selectable {

    /**
     * Null until isEnabled succeeds, so onMessage and onTime do nothing before then.
     */
    var responseHandler: AdResponseHandler? = null
    var deviceInfo: BaseModel? = null
    var dispatchState: ActionRegistry? = null
    /**
     * Filled by isEnabled with the provider components that WeakServiceListener forwards every
     * AdResponse to.
     */
    val services = ArrayList<StateSink>()
    /**
     * Created at the end of isEnabled and kept so onTime can remove it from the device receiver.
     */
    var lifecycleListener: ConnectivityObserver? = null

    override fun isEnabled(): Boolean {
        val assetKeyStore = provider?.getComponent(SettingsStore::class.java) ?: return false
        val adLoaderStore = provider?.getComponent(PlacementSource::class.java) ?: return false
        val connectivityStore = provider?.getComponent(SessionSource::class.java) ?: return false
        val syncManager = provider?.getComponent(SessionBase::class.java) ?: return false
        val auditManager = provider?.getComponent(EntryDao::class.java) ?: return false
        val systemEventHandler = provider?.getComponent(EventComponent::class.java) ?: return false
        val settings = provider?.getComponent(UpdateSettings::class.java) ?: return false
        val adDatabase = provider?.getComponent(BaseRecord::class.java) ?: return false
        val internalAuditManager = provider?.getComponent(Logger::class.java) ?: return false
        val loader = provider?.getComponent(BaseLoader::class.java) ?: return false
        val model = provider?.getComponent(BaseModel::class.java) ?: return false
        // Assigned before the remaining lookups, so it stays set even if a later one fails and the
        // method returns false.
        this.deviceInfo = model
        val cacheOptimizer = provider?.getComponent(OptimizerFeature::class.java) ?: return false
        // These two come from this listener's own getComponent, not from the provider.
        val selectorCache = getComponent(StringAdStore::class.java) ?: return false
        val requestDispatcher = getComponent(StringKeyStore::class.java) ?: return false

        val statusListeners = listOf(
            BaseEntry::class.java,
            OptimizerFeature::class.java,
            ItemSource::class.java,
            KeyValidator::class.java,
            SettingsBase::class.java,
            SettingsStore::class.java,
            PlacementSource::class.java,
            EntryDao::class.java,
            SessionSource::class.java
        )

        // Only classes that are ContextHolder subtypes are looked up; a missing one is skipped
        // instead of failing the whole method.
        for (cls in statusListeners) {
            if (ContextHolder::class.java.isAssignableFrom(cls)) {
                @Suppress("UNCHECKED_CAST")
                val component = provider?.getComponent(cls as Class<out ContextHolder>) ?: continue
                services.add(component as StateSink)
            }
        }

        // Services are reached through a weak reference, so responses sent after this controller
        // is collected are dropped.
        val listener = WeakServiceListener(this)
        val actionMarker = SessionFactory(assetKeyStore, listener, adLoaderStore, auditManager, adDatabase, settings, model, connectivityStore, requestDispatcher, internalAuditManager, systemEventHandler)
        val os = arrayOf(actionMarker.workerStorage.version, actionMarker.clock.getCode(), actionMarker.isIdle())
        // A non-idle marker whose stored version equals the clock's code skips the rebuild and
        // checks for updates only when the clock's isEnabled2 is true; every other case rebuilds
        // the cached state below.
        if (!actionMarker.isIdle() && actionMarker.workerStorage.version == actionMarker.clock.getCode()) {
            if (actionMarker.clock.isEnabled2()) {
                actionMarker.createChecker(actionMarker.exceptionReporter.getDescriptor()).checkForUpdates()
            }
        } else {
            val snapshot = actionMarker.exceptionReporter.getDescriptor()
            val collector = SessionRunner(actionMarker.settingsStore, actionMarker.stateMachineDao, actionMarker.stateSink, actionMarker.configProvider, snapshot)
            collector.details.clear()

            val sdkKeys = collector.details.rules
            // One PlacementEntry per rule key, with a null mode turned into Destination.DEFAULT
            // and a null enabled flag into false; a later rule with the same key replaces the
            // earlier entry. The matching CachedValues are saved on the serial executor, not
            // inline.
            val map = if (sdkKeys.isEmpty()) {
                emptyMap<String, PlacementEntry>().toMutableMap()
            } else {
                val result = HashMap<String, PlacementEntry>()
                val entriesToSave = ArrayList<CachedValue>()
                for (sdkKey in sdkKeys) {
                    val keyValue = sdkKey.key
                    val mode = sdkKey.mode ?: Destination.DEFAULT
                    val sampled = sdkKey.enabled ?: false
                    val entry = PlacementEntry(keyValue, mode, "", sdkKey.priorities, sampled)
                    result[keyValue] = entry
                    entriesToSave.add(CachedValue(keyValue, sdkKey.label ?: "", 0, true))
                }
                AppExecutors.instance.postToSerial(SaveEntriesTask(collector, entriesToSave))
                result
            }

            val batch = collector.details
            var phase = batch.name
            // A null or empty name becomes ""; the description is parsed only when non-empty, so
            // "12" gives 12 and a null or empty one gives 0.
            if (phase == null || phase.isEmpty()) {
                phase = ""
            }
            val phaseStr = batch.description
            val phaseInt = if (phaseStr != null && phaseStr.isNotEmpty()) phaseStr.toInt() else null
            val batch2 = Batch(collector.details.items, phase, phaseInt ?: 0)

            val validentryNodes = collector.details.rules
            val mapped = ArrayList<TopicEntry>()
            // One TopicEntry per rule, with a null allowed list turned into an empty one.
            for (v in validentryNodes) {
                mapped.add(TopicEntry(v.key, v.allowed ?: emptyList()))
            }

            val uniqueResolvers = collector.details
            val uniqueItems = ArrayList<String>()
            val entryNodes = uniqueResolvers.rules
            val entryMap = HashMap<String, RouteRule>()
            for (entryNode in entryNodes) {
                entryMap[entryNode.key] = entryNode
            }
            val holder = collector.holder
            // Compares stored sessions with rule keys: sessions with no rule go to uniqueItems,
            // and rule keys with no session get a CachedValue saved below. For rules {a, b} and
            // sessions {b, c}, uniqueItems is [c] and a CachedValue is saved for a only.
            val caches = holder.listSessions() ?: emptyList()
            val important = HashSet<String>()
            val expectedKeys = entryMap.keys
            for (entry in caches) {
                val keyItem = entry.safeKey
                if (!expectedKeys.contains(keyItem)) uniqueItems.add(keyItem)
                important.add(keyItem)
            }

            val toDelete = ArrayList<CachedValue>()
            for (itemId in expectedKeys) {
                if (!important.contains(itemId)) {
                    val configValue = entryMap[itemId]?.label ?: ""
                    toDelete.add(CachedValue(itemId, configValue, 0, true))
                }
            }
            if (toDelete.isNotEmpty()) collector.database.saveItems(toDelete)

            val details = collector.details
            val entries = ArrayList<TaggedStringKey>()
            val groups = HashMap<String, MutableSet<String>>()
            val set = HashSet<String>()

            // Maps each allowed item to the rule keys that list it, and collects in set the keys
            // whose mode is global; empty items or keys are ignored.
            for (entry in details.rules) {
                val entryId = entry.key
                val mode = entry.mode
                if (mode != null && (mode == Destination.GLOBAL || mode.isGlobal())) set.add(entryId)

                val keyItems = entry.allowed
                if (keyItems != null) {
                    for (keyItem in keyItems) {
                        if (keyItem.isNotEmpty() && entryId.isNotEmpty()) {
                            var list = groups[keyItem]
                            if (list == null) {
                                list = HashSet()
                                groups[keyItem] = list
                            }
                            list.add(entryId)
                        }
                    }
                }
            }

            // Each non-empty tag is mapped to the global key set, replacing any group built above
            // under that name. With rule x allowed [p, q], rule y allowed [p] and global, and tags
            // [q], groups ends as p to {x, y} and q to {y}.
            for (aliasKey in details.tags) {
                if (aliasKey.isNotEmpty() && groups.put(aliasKey, set) != null) {
                    arrayOf(aliasKey)
                }
            }

            // Copies each set into its own list, so the global set shared by several tags is not
            // shared in the output.
            for ((key, value) in groups) {
                entries.add(TaggedStringKey(key, ArrayList(value), false))
            }
            // Empty groups are flagged true and not checked against groups, so a name can appear
            // twice in entries.
            for (sdkKey in details.categories) {
                if (sdkKey.isNotEmpty()) {
                    entries.add(TaggedStringKey(sdkKey, emptyList(), true))
                }
            }

            // Build AdResponse
            val mapFlat = ArrayList(map.values)
            // The first update carries placements, topics, groups, unmatched sessions and the
            // batch; the built ads follow in a separate second update.
            val stats = AdResponse(mapFlat, mapped, entries, uniqueItems, null, null, batch2, null)
            collector.stateSink.onStateChanged(stats)

            // Post-process ads
            val items = collector.details.rules
            val processedAds = ArrayList<ScreenKey>()
            // Only rules with a placement in map are built, using that placement's enabled flag; a
            // null from buildAd is skipped.
            for (adData in items) {
                val key = adData.key
                val entry = map[key] ?: continue
                val processed = AdMapper.INSTANCE.buildAd(key, adData, true, entry.enabled, false) ?: continue
                processedAds.add(processed)
            }
            val postStats = AdResponse(null, null, null, null, processedAds, null, null, null)
            collector.stateSink.onStateChanged(postStats)

            // After the rebuild an update check runs when the marker is idle or the clock's
            // isEnabled2 is true.
            if (actionMarker.isIdle() || actionMarker.clock.isEnabled2()) {
                actionMarker.createChecker(snapshot).checkForUpdates()
            }
        }

        val actionRegistry = ActionRegistry(assetKeyStore, adLoaderStore, cacheOptimizer, internalAuditManager, connectivityStore)
        // The handler below shares this same registry and sends its responses through the weak
        // listener.
        dispatchState = actionRegistry
        this.responseHandler = AdResponseHandler(listener, actionRegistry, systemEventHandler, connectivityStore, adLoaderStore, cacheOptimizer, loader, syncManager, settings, model, selectorCache, internalAuditManager)

        // Registers in both handler lists of the session manager, which must be a SessionState.
        val tracker = syncManager as SessionState
        tracker.firstHandlers.add(this)
        tracker.secondHandlers.add(this)

        // A null notification setting counts as enabled; the startup message is posted to the
        // serial executor rather than run inline.
        if (connectivityStore.getSession().isNotificationEnabled() ?: true) {
            AppExecutors.instance.postToSerial(Runnable { onMessage(Tier.TYPE_STARTUP) })
        }

        lifecycleListener = ConnectivityObserver(this)
        return true
    }

    /**
     * Drops the tier unless the session level is ACTIVE and either the parent session is active or
     * the tier is startup or cache. Refresh and network tiers then pass only after their own
     * stored interval has elapsed since the last accepted one; other tiers are not throttled. With
     * an interval of 300 and a last accept 200 s ago, 200000 < 300000, so the tier is dropped.
     */
    override fun onMessage(tier: Tier) {
        val handler = this.responseHandler
        if (handler != null) {
            arrayOf(tier)
            val allowed: Boolean
            if (handler.prefs.getSession().getLevel() == Mode.ACTIVE &&
                ((handler.parent as SessionState).active || tier == Tier.TYPE_STARTUP || tier == Tier.TYPE_CACHE)
            ) {
                // Refresh and network tiers are throttled by a stored interval (300 s when unset)
                if (tier == Tier.TYPE_REFRESH) {
                    val lastTime = (handler.timers as PrefsSettings).getPrefs().getLong("cactt", 0L)
                    val elapsed = System.currentTimeMillis() - lastTime
                    val config = (handler.clock as LazyOptimizeFeature).helper
                    var interval: Int
                    // With no helper the interval is 0, so every refresh passes.
                    if (config != null) {
                        interval = (config.store as PrefsSettings).getPrefs().getInt("cacgiis", 0)
                        if (interval == 0) {
                            interval = 300
                        }
                    } else {
                        interval = 0
                    }
                    if (elapsed < interval * 1000L) {
                        allowed = false
                    } else {
                        // The timestamp is written only on acceptance, so dropped calls do not
                        // push the window forward.
                        val editorHolder = handler.timers.edit()
                        val currentTimeMillis = System.currentTimeMillis()
                        val preferenceEditor = editorHolder as PrefsEditor
                        preferenceEditor.editor.putLong("cactt", currentTimeMillis)
                        preferenceEditor.editor.apply()
                        allowed = true
                    }
                } else if (tier != Tier.TYPE_NETWORK) {
                    allowed = true
                } else {
                    val lastTime = (handler.timers as PrefsSettings).getPrefs().getLong("cctt", 0L)
                    val elapsed = System.currentTimeMillis() - lastTime
                    val config = (handler.clock as LazyOptimizeFeature).helper
                    var interval: Int
                    if (config != null) {
                        interval = (config.store as PrefsSettings).getPrefs().getInt("ccgiis", 0)
                        if (interval == 0) {
                            interval = 300
                        }
                    } else {
                        interval = 0
                    }
                    if (elapsed < interval * 1000L) {
                        allowed = false
                    } else {
                        val editorHolder = handler.timers.edit()
                        val currentTimeMillis = System.currentTimeMillis()
                        val preferenceEditor = editorHolder as PrefsEditor
                        preferenceEditor.editor.putLong("cctt", currentTimeMillis)
                        preferenceEditor.editor.apply()
                        allowed = true
                    }
                }
            } else {
                allowed = false
            }

            if (!allowed) {
                arrayOf(tier)
            } else {
                // A pipeline with a request in flight only records this tier, replacing any
                // earlier one, and DeliverTask replays it when the request finishes; idle
                // pipelines dispatch at once.
                for (dispatcher in handler.pipelines) {
                    if (dispatcher.pending != null) {
                        dispatcher.pendingState = tier
                        continue
                    }
                    dispatcher.dispatch(tier)
                }
            }
        }
    }

    /**
     * Clears queued tiers and in-flight markers on every pipeline, then detaches the connectivity
     * observer from the DeviceInfo receiver; deviceInfo must be a DeviceInfo here.
     */
    override fun onTime(l: Long) {
        val handler = this.responseHandler
        if (handler != null) {
            for (dispatcher in handler.pipelines) {
                dispatcher.pendingState = null
                dispatcher.clearPending()
            }
        }
        val local = lifecycleListener
        if (local != null) {
            val info = deviceInfo
            if (info != null) {
                (info as DeviceInfo).receiver.removeListener(local)
            }
        }
    }

    /**
     * Fans each AdResponse out to the controller's services in list order and does nothing once
     * the controller has been collected.
     */
    class WeakServiceListener(controller: ConfigRequestController) : StateSink {
        val outer = WeakReference(controller)

        override fun onStateChanged(response: AdResponse) {
            val controller = outer.get() ?: return
            for (service in controller.services) {
                service.onStateChanged(response)
            }
        }
    }

    class ConnectivityObserver(listener: BaseListener) : BaseModel.Listener {
        val outer = WeakReference(listener)

        /**
         * Only a change to connected sends a message, as TYPE_NETWORK, so it still passes through
         * the network throttle in onMessage.
         */
        fun onConnectivityChanged(connected: Boolean) {
            if (connected) {
                val listener = outer.get()
                listener?.onMessage(Tier.TYPE_NETWORK)
            }
        }
    }
}
