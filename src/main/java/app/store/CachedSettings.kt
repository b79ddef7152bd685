package app.store

/**
 * The settings a request is sent with, read once when it is opened. With the profile, event holds
 * that snapshot, which AdResponseHandler stores under "lssup" once the config has been applied.
 */
class CachedSettings private constructor(snapshot: MutableEvent, withProfile: Boolean) : SettingsSource by snapshot {

    constructor(config: UpdateSettings, withProfile: Boolean) : this(MutableEvent(config), withProfile)

    @JvmField
    val event: MutableEvent? = if (withProfile) snapshot else null
}
