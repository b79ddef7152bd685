/*
 * Declares abstract update settings that also serve as a SettingsSource, exposing read-only values
 * and an edit() Builder whose setters return the Builder so calls can be chained.
 */
package app.store

abstract class UpdateSettings : ComponentHolder(), SettingsSource {
    abstract class Builder {
        abstract fun setCompleted(completed: Boolean): Builder
        abstract fun setLastChecked(lastStartupRegion: Long): Builder
        abstract fun setPolicy(policy: AdRecord): Builder
        abstract fun setEnabled(enabled: Boolean): Builder
    }

    abstract val duration: Long
    abstract val version: Int
    abstract val policy: SampleConfig
    abstract val lastChecked: Long
    abstract val source2: MutableEvent
    abstract fun edit(): Builder
}
