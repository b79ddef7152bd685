package app.dialog.unlock

import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import kotlin.concurrent.thread

/**
 * Dialog texts served by the remote config section "RemoteText" ({page: {key: text}}). prefetch()
 * reads it off the main thread; until then, or when the section is absent, it is not enabled.
 */
object RemoteTextProvider {
    @Volatile
    private var texts: JsonConfig = JsonConfig.empty

    val isEnabled: Boolean
        get() = texts.isNotEmpty()

    fun prefetch() {
        thread(name = "RemoteTextProvider") {
            ConfigLoader.waitForConfig()
            texts = ConfigLoader.config.getObject("RemoteText")
        }
    }

    /** The text for [key] on [page], or [defaultText] when none is served. */
    fun getText(page: String, key: String, defaultText: String): String {
        return texts.getObject(page).getString(key).ifEmpty { defaultText }
    }
}
