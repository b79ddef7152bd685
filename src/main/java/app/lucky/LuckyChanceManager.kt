package app.lucky

import android.content.Context

/**
 * The player's grabs in the lucky game, kept across visits. A new player starts with
 * [START_CHANCES]; [onChanged] hears every new count.
 */
class LuckyChanceManager(context: Context, private val onChanged: (Int) -> Unit) {
    private val prefs = context.getSharedPreferences("lucky_game", Context.MODE_PRIVATE)

    val chances: Int
        get() = prefs.getInt(KEY_CHANCES, START_CHANCES)

    /** Adds [count] grabs (negative to spend), never going below zero. */
    fun addChances(count: Int) {
        val value = (chances + count).coerceAtLeast(0)
        prefs.edit().putInt(KEY_CHANCES, value).apply()
        onChanged(value)
    }

    companion object {
        private const val KEY_CHANCES = "lucky_chances"
        const val START_CHANCES = 20
    }
}
