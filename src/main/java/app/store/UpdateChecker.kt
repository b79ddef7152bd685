/*
 * Picks one RouteRule for each qualifying rule key from the cached policy's topic sets and turns
 * each pick into a ScreenKey item. Depending on a flag, the pick either rotates through candidates
 * using a counter kept in preferences, or is drawn at random from test sets whose audiences the
 * user's parameters satisfy. Any items found are then, in this order, passed to the listener,
 * cached, saved to TopicConfigTable and reported as tracking events.
 */
package app.store

import app.store.TopicTestSetMap.AudienceMap.AudienceKind

class UpdateChecker(
    val cacheStore: SettingsStore,
    val client: SessionSource,
    val listener: StateSink,
    val flags: BaseModel,
    val scheduler: Logger,
    val settings: UpdateSettings,
    val session: StringKeyStore,
    val dispatcher: EventComponent,
    val request: CacheDetails,
) {
    fun checkForUpdates() {
        val policy = request.policy
        val rules = request.rules
        // Nothing is done without a policy that holds topic sets and at least one rule.
        if (policy == null || policy.topicSets.isEmpty() || rules.isEmpty()) {
            return
        }
        val userSession = client.session
        var rotation = 0
        if (flags.isEnabled2()) {
            // Advance the stored rotation index, starting at 0 when none was saved yet
            val prefsSettings = settings as PrefsSettings
            val last: Int? = if (prefsSettings.prefs.contains("lltcsi")) {
                prefsSettings.prefs.getInt("lltcsi", 0)
            } else {
                null
            }
            rotation = if (last == null) 0 else last + 1
            (settings.edit() as PrefsEditor).let {
                it.editor.putInt("lltcsi", rotation)
                it.editor.apply()
            }
        }

        val items = mutableListOf<ScreenKey>()
        var payload: RouteRule?
        val evaluator = ConditionEvaluator(scheduler, userSession)
        for (rule in rules) {
            val key = rule.key
            // Only rules whose mode equals the native lifecycle constant and whose key has a topic
            // set go on to selection.
            if (rule.mode != Destination.CONSTANTS.getNativeLifecycle()) continue
            val topicSet = policy.topicSets[key] ?: continue
            payload = if (flags.isEnabled2()) {
                val ids = topicSet.ids
                val testSets = topicSet.testSets
                // Candidates follow the order of ids, skipping ids that have no test set, and the
                // rotation wraps around them: rotation 5 over 3 candidates picks index 2.
                if (testSets.isEmpty() || ids.isEmpty()) null else {
                    val candidates = mutableListOf<RouteRule>()
                    for (id in ids) {
                        testSets[id]?.also {
                            candidates.addAll(it.entries)
                        }
                    }
                    if (candidates.isEmpty()) null else candidates[rotation % candidates.size]
                }
            } else {
                val candidates = mutableListOf<RouteRule>()

                for (testSet in topicSet.testSets.values) {
                    val order = testSet.order
                    // Skips test sets whose order does not exceed the user's rank, counting a
                    // missing rank as 0; order 3 with rank 3 is skipped.
                    if ((userSession.getRank() ?: 0) >= order) continue
                    // A test set qualifies only when every known parameter satisfies its audience
                    var matchesAll = true
                    for ((name, matcher) in evaluator.operators) {
                        val audience = testSet.audience.audiences[name]
                        // A parameter for which the test set names no audience does not restrict
                        // the match.
                        val matches = if (audience == null) true else {
                            @Suppress("UNCHECKED_CAST")
                            val converter = matcher as ConditionEvaluator.ValueMatcher<Any?>
                            val value = evaluator.params[name]?.let { converter.convert(it) }
                            val kind = audience.kind ?: AudienceKind.ALL
                            // A user without this value matches no rule on it.
                            if (value == null) {
                                false
                            } else if (kind == AudienceKind.ALL) {
                                audience.values.all { converter.matches(value, it) }
                            } else {
                                audience.values.any { converter.matches(value, it) }
                            }
                        }
                        if (!matches) {
                            matchesAll = false
                            break
                        }
                    }
                    if (matchesAll) {
                        candidates.addAll(testSet.entries)
                    }
                }
                if (candidates.isEmpty()) {
                    null
                } else {
                    // Math.random() lies in [0, 1), so the product truncates to an index from 0 to
                    // size - 1.
                    candidates[(Math.random() * candidates.size).toInt()]
                }
            }

            payload?.also { entry ->
                val entryValues = entry.filters
                // Filters are keyed by label, so a later filter with the same label replaces an
                // earlier one.
                val byName = hashMapOf<String, NamedGroup<*>>().also {
                    if (entryValues != null && entryValues.isNotEmpty()) {
                        for (value in entryValues) {
                            it[value.label] = value
                        }
                    }
                }
                val storePolicy = StorePolicy.trial
                val copied = byName.toMap()
                Level.secondary
                val kind = Level.primary
                // Each pick becomes an item with an empty-label fallback, Level.primary,
                // StorePolicy.trial and a copy of the filter map.
                items.add(ScreenKey(key, entry.label ?: "", kind, "", copied, false, storePolicy))
            }
        }

        if (items.size > 0) {
            val records = items.map {
                CachedValue(it.safeKey, it.category, 0L, false)
            }.toMutableList()

            val response = AdResponse(null, null, null, null, items, null, null, null)

            listener.onStateChanged(response)

            cacheStore.saveItems(records)

            val keyStore = session as StringKeyAdStore
            TopicConfigTable.save(keyStore, keyStore.context, items)

            // The tracking events are sent later on the serial executor, with one "default_update"
            // event per item key.
            AppExecutors.instance.postToSerial(Runnable {
                for (item in items) {
                    val itemKey = item.safeKey
                    scheduler.getUpdateName()
                    dispatcher.send(TrackingEvent.newBuilder(itemKey, "default_update").build())
                }
            })
        }
    }
}
