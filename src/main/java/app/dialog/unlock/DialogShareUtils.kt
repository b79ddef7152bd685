package app.dialog.unlock

import app.post.filter.FilterMode
import app.prefs.MmkvPreferences
import sparkle.config.ConfigLoader

/**
 * Flags shared by the dialogs (first session, exit and discard surveys, lucky alert, post
 * category), kept in the app's MMKV preferences.
 */
object DialogShareUtils {
    private const val KEY_FIRST_SESSION = "pref_key_is_first_session"
    private const val KEY_DISCARD_SHOWN = "pref_key_edit_discard_dialog_has_show"
    private const val KEY_DISCARD_SHOWN_TIME = "pref_key_edit_discard_dialog_has_show_time"
    private const val KEY_DISCARD_CHANCE = "pref_key_edit_discard_dialog_chance"
    private const val KEY_EXIT_SURVEY_URL = "pref_key_exit_survey_url_"
    private const val KEY_POST_CATEGORY = "pref_key_post_category_mode"
    private const val DISCARD_MAX_SHOWS = 3
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    @get:JvmName("lazyPrefs")
    private val prefs: MmkvPreferences by lazy { MmkvPreferences.create() }

    /** The first-session flag as it stood when the process first read it (MainActivity clears it). */
    private val firstSessionAtStart = getBoolean(KEY_FIRST_SESSION, true)

    @JvmStatic
    fun getPrefs(): MmkvPreferences = prefs

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs.putBoolean(key, value)
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        prefs.putInt(key, value)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs.putLong(key, value)
    }

    val isFirstSession: Boolean
        get() = getBoolean(KEY_FIRST_SESSION, true)

    @JvmStatic
    fun isFirstSessionCached() = firstSessionAtStart

    /** The survey address for a caller type ("App-Url", "BeautyEdit-Url", ...) from Survey.ExitSurvey. */
    @JvmStatic
    fun getExitSurveyText(type: String): String {
        ConfigLoader.waitForConfig()
        return ConfigLoader.config.getObject("Survey").getObject("ExitSurvey").getString(type)
    }

    @JvmStatic
    fun putExitSurveyUrl(type: String, url: String) {
        prefs.putString(KEY_EXIT_SURVEY_URL + type, url)
    }

    /** Offered while the configured survey address is set and differs from the one last shown. */
    @JvmStatic
    fun shouldShowExitSurvey(type: String): Boolean {
        val url = getExitSurveyText(type)
        return url.isNotEmpty() && url != prefs.getString(KEY_EXIT_SURVEY_URL + type, "")
    }

    @JvmStatic
    fun hasShownDiscardDialog() = getBoolean(KEY_DISCARD_SHOWN, false)

    /** After leaving a default collage: at most [DISCARD_MAX_SHOWS] times, a day apart. */
    @JvmStatic
    fun shouldShowDiscardDialog(isDefaultCollage: Boolean): Boolean {
        return isDefaultCollage && getInt(KEY_DISCARD_CHANCE, 0) < DISCARD_MAX_SHOWS &&
            (!hasShownDiscardDialog() ||
                System.currentTimeMillis() - prefs.getLong(KEY_DISCARD_SHOWN_TIME, 0L) >= DAY_MILLIS)
    }

    /** The lucky-seven alert replaces the unlock dialog when its remote texts are served. */
    @JvmStatic
    fun shouldShowLuckySevenAlert() = RemoteTextProvider.isEnabled

    /**
     * Its caller's items (collage layouts) are in no free-today catalogue, and the remote free-today
     * flag only shows a badge: nothing makes them free, so the unlock never is.
     */
    @JvmStatic
    fun isUnlockFree() = false

    @JvmStatic
    fun getPostCategoryMode(): FilterMode =
        FilterMode.values().find { it.name == prefs.getString(KEY_POST_CATEGORY, null) } ?: FilterMode.ALL

    @JvmStatic
    fun setPostCategoryMode(mode: FilterMode) {
        prefs.putString(KEY_POST_CATEGORY, mode.name)
    }
}
