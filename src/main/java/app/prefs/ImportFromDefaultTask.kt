package app.prefs

/**
 * Copies the fallback preferences into the MMKV store and marks the import as done under [key].
 */
class ImportFromDefaultTask(
    private val owner: MmkvPreferences,
    private val key: String,
) {
    operator fun invoke() {
        // The marker is set only after the copy, so an interrupted import reruns on the next
        // creation.
        owner.store.importFromSharedPreferences(owner.fallback!!.sharedPreferences)
        owner.store.putBoolean(key, true)
    }
}
